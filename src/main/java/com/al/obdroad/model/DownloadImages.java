/*
 * Gson mapping with the same top-level keys as DownloadFileDto except "BSSIX". Videos and images
 * share one entry class, Data. Every field carries @Expose, so these fields stay included when
 * Gson excludes fields without that annotation.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadImages {

    @SerializedName("synchTime")
    @Expose
    private String synchtime;
    @SerializedName("baseURL")
    @Expose
    private String baseurl;
    @SerializedName("obdVideos")
    @Expose
    private Obdvideos obdvideos;
    @SerializedName("obdImages")
    @Expose
    private Obdimages obdimages;
    @SerializedName("documentLibrary")
    @Expose
    private Documentlibrary documentlibrary;


    public static class Obdvideos {

        @SerializedName("folderLastModified")
        @Expose
        private String folderlastmodified;
        /**
         * The explicit null is the same as the default. Gson overwrites it when "data" is present.
         */
        @SerializedName("data")
        @Expose
        private List<Data> data = null;

    }

    public static class Obdimages {

        @SerializedName("folderLastModified")
        @Expose
        private String folderlastmodified;
        @SerializedName("data")
        @Expose
        private List<Data> data = null;

    }

    public static class Data {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("lastUpdatedTime")
        @Expose
        private String lastupdatedtime;

    }

    public static class Documentlibrary {

    }
}
