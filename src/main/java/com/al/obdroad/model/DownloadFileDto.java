/*
 * Gson target for a JSON document that lists downloadable files. The top-level object carries a
 * base URL string, a sync time string and four sub-objects, and the nested "data" arrays hold
 * name/url entries. Each nested type only mirrors the JSON shape: Gson fills private fields by
 * reflection using each @SerializedName key. Callers walk down through getters, for example
 * getBSSIX(), then getMBPTrucksBosch(), then getData(), then getName() and getUrl() for each
 * entry. No type declares a constructor or setter, so values reach the fields through Gson's
 * reflective mapping, and any level is null when its key is absent.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A missing or JSON-null member leaves the matching field null, so each getter result must be
 * null-checked before chaining. For example, getBSSIX().getMBPBusesDenso() throws
 * NullPointerException when "BSSIX" is absent. If the server sends an array or a primitive where
 * one of these object beans is expected, Gson throws JsonSyntaxException and the whole parse
 * fails.
 */
public class  DownloadFileDto {

    /**
     * Bound to DocumentLibraryBean, which declares no fields, so only the presence of the object
     * is kept.
     */
    @SerializedName("documentLibrary")
    private DocumentLibraryBean documentLibrary;
    /**
     * The Java field name is irrelevant to parsing because the annotation fixes the key. Renaming
     * the field does not change what is read, but editing the annotation string makes Gson leave
     * the field null.
     */
    @SerializedName("BSSIX")
    private BSSIXBean BSSIX;
    /**
     * Kept as the raw string. Nothing in this file joins it with the entries' url values or
     * normalises slashes.
     */
    @SerializedName("baseURL")
    private String baseURL;
    /**
     * Parsed into ObdVideosBean, whose DataBean entries carry name and url only.
     */
    @SerializedName("obdVideos")
    private ObdVideosBean obdVideos;
    @SerializedName("obdImages")
    private ObdImagesBean obdImages;
    /**
     * Raw string, not parsed into a date or time, so its format is whatever the JSON holds.
     */
    @SerializedName("synchTime")
    private String synchTime;

    public BSSIXBean getBSSIX() {
        return BSSIX;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public ObdImagesBean getObdImages() {
        return obdImages;
    }

    /**
     * Groups nineteen keyed categories, each mapped to its own bean class with a "data" list. All
     * except MBPBusesDensoBean also capture a category-level "lastUpdatedTime". Adding a category
     * takes a new field with its exact JSON key, its own bean class and a getter.
     */
    public static class BSSIXBean {

        /**
         * Gson matches keys case-sensitively and character for character, so a key spelled
         * differently in the JSON, for example with another underscore position, leaves the field
         * null rather than failing.
         */
        @SerializedName("mBP_Buses_Denso_H6_4V")
        private MBPBusesDensoH64VBean mBPBusesDensoH64V;
        @SerializedName("mBP_Buses_Albonair_H6_2V_A6")
        private MBPBusesAlbonairH62VA6Bean mBPBusesAlbonairH62VA6;
        @SerializedName("mBP_Trucks_Denso")
        private MBPTrucksDensoBean mBPTrucksDenso;
        @SerializedName("iCV_Buses_Delphi")
        private ICVBusesDelphiBean iCVBusesDelphi;
        @SerializedName("iCV_Trucks_LType")
        private ICVTrucksLTypeBean iCVTrucksLType;
        @SerializedName("iCV_Buses_LType")
        private ICVBusesLTypeBean iCVBusesLType;
        @SerializedName("mBP_Buses_Delphi_Dinex")
        private MBPBusesDelphiDinexBean mBPBusesDelphiDinex;
        @SerializedName("mBP_Buses_Dinex_PO_DCU")
        private MBPBusesDinexPODCUBean mBPBusesDinexPODCU;
        @SerializedName("mBP_Trucks_Bosch")
        private MBPTrucksBoschBean mBPTrucksBosch;
        @SerializedName("mBP_Buses_Bosch")
        private MBPBusesBoschBean mBPBusesBosch;
        @SerializedName("mBP_Trucks_Albonair_H6_2V_A6")
        private MBPTrucksAlbonairH62VA6Bean mBPTrucksAlbonairH62VA6;
        @SerializedName("mBP_Buses_SType")
        private MBPBusesSTypeBean mBPBusesSType;
        @SerializedName("mBP_Trucks_Delphi_Dinex")
        private MBPTrucksDelphiDinexBean mBPTrucksDelphiDinex;
        @SerializedName("iCV_Trucks_Delphi")
        private ICVTrucksDelphiBean iCVTrucksDelphi;
        @SerializedName("mBP_Trucks_Denso_H6_4V")
        private MBPTrucksDensoH64VBean mBPTrucksDensoH64V;
        @SerializedName("mBP_Trucks_Dinex_PO_DCU")
        private MBPTrucksDinexPODCUBean mBPTrucksDinexPODCU;
        @SerializedName("mBP_Trucks_SType")
        private MBPTrucksSTypeBean mBPTrucksSType;
        @SerializedName("mBP_Trucks_Albonair_H6_4V")
        private MBPTrucksAlbonairH64VBean mBPTrucksAlbonairH64V;
        @SerializedName("mBP_Buses_Denso")
        private MBPBusesDensoBean mBPBusesDenso;

        /**
         * Each getter in this class returns the field itself with no copy, so changes made to a
         * returned bean's list are seen by every later caller of the same getter.
         */
        public MBPBusesDensoBean getMBPBusesDenso() {
            return mBPBusesDenso;
        }

        /**
         * Unlike the other categories, this one declares no "lastUpdatedTime" field. Gson skips
         * keys that have no matching field, so such a key in this category's JSON is dropped.
         */
        public static class MBPBusesDensoBean {
            @SerializedName("data")
            private List<DataBeanXXXXXXXXXXX> data;

            public List<DataBeanXXXXXXXXXXX> getData() {
                return data;
            }

            /**
             * Entry type with only name and url. The entry classes of the other categories also
             * read lastUpdatedTime.
             */
            public static class DataBeanXXXXXXXXXXX {
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        public MBPBusesDensoH64VBean getMBPBusesDensoH64V() {
            return mBPBusesDensoH64V;
        }

        public MBPBusesAlbonairH62VA6Bean getMBPBusesAlbonairH62VA6() {
            return mBPBusesAlbonairH62VA6;
        }

        public MBPTrucksDensoBean getMBPTrucksDenso() {
            return mBPTrucksDenso;
        }

        public ICVBusesDelphiBean getICVBusesDelphi() {
            return iCVBusesDelphi;
        }

        public ICVTrucksLTypeBean getICVTrucksLType() {
            return iCVTrucksLType;
        }

        public ICVBusesLTypeBean getICVBusesLType() {
            return iCVBusesLType;
        }

        public MBPBusesDelphiDinexBean getMBPBusesDelphiDinex() {
            return mBPBusesDelphiDinex;
        }

        public MBPBusesDinexPODCUBean getMBPBusesDinexPODCU() {
            return mBPBusesDinexPODCU;
        }

        public MBPTrucksBoschBean getMBPTrucksBosch() {
            return mBPTrucksBosch;
        }

        public MBPBusesBoschBean getMBPBusesBosch() {
            return mBPBusesBosch;
        }

        public MBPTrucksAlbonairH62VA6Bean getMBPTrucksAlbonairH62VA6() {
            return mBPTrucksAlbonairH62VA6;
        }

        public MBPBusesSTypeBean getMBPBusesSType() {
            return mBPBusesSType;
        }

        public MBPTrucksDelphiDinexBean getMBPTrucksDelphiDinex() {
            return mBPTrucksDelphiDinex;
        }

        public ICVTrucksDelphiBean getICVTrucksDelphi() {
            return iCVTrucksDelphi;
        }

        public MBPTrucksDensoH64VBean getMBPTrucksDensoH64V() {
            return mBPTrucksDensoH64V;
        }

        public MBPTrucksDinexPODCUBean getMBPTrucksDinexPODCU() {
            return mBPTrucksDinexPODCU;
        }

        public MBPTrucksSTypeBean getMBPTrucksSType() {
            return mBPTrucksSType;
        }

        public MBPTrucksAlbonairH64VBean getMBPTrucksAlbonairH64V() {
            return mBPTrucksAlbonairH64V;
        }

        /**
         * Declares its own nested DataBeanXXXX. The same simple name is declared again inside nine
         * other category beans, and those are distinct, unrelated types. A list from one category
         * therefore cannot be assigned to a variable typed with another category's DataBeanXXXX.
         */
        public static class MBPBusesDensoH64VBean {
            @SerializedName("data")
            private List<DataBeanXXXX> data;

            /**
             * Category-level timestamp string, separate from the per-entry lastUpdatedTime inside
             * DataBeanXXXX. Each stays null on its own when its key is absent.
             */
            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            /**
             * Entries of this bean's own nested DataBeanXXXX, or null when "data" is absent.
             */
            public List<DataBeanXXXX> getData() {

                return data;
            }

            /**
             * Reads name, url and lastUpdatedTime from each array element. Only name and url have
             * getters.
             */
            public  static class DataBeanXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Same shape as MBPBusesDensoH64VBean. Because the entry types share no supertype besides
         * Object, code that treats several categories alike has to be written once per class.
         */
        public static class MBPBusesAlbonairH62VA6Bean {
            @SerializedName("data")
            private List<DataBeanXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            /**
             * The elements are MBPBusesAlbonairH62VA6Bean.DataBeanXXXX, and the result is null if
             * "data" is missing.
             */
            public List<DataBeanXXXX> getData() {
                return data;
            }

            public static class DataBeanXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * The entry class is DataBeanXXXXXXXXXX. It reads the same three keys as the DataBeanXXXX
         * classes but is a separate type.
         */
        public static class MBPTrucksDensoBean {
            @SerializedName("data")
            private List<DataBeanXXXXXXXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            /**
             * MBPTrucksDensoBean.DataBeanXXXXXXXXXX entries, or null when the key is absent.
             */
            public List<DataBeanXXXXXXXXXX> getData() {
                return data;
            }

            public  static class DataBeanXXXXXXXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * A missing "data" key and a JSON null both leave the list null, while an empty array
         * yields an empty list. Iterating code has to handle null and empty as separate cases.
         */
        public static class ICVBusesDelphiBean {
            @SerializedName("data")
            private List<DataBeanXXXXXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXXXXXX> getData() {
                return data;
            }

            /**
             * The entry class is DataBeanXXXXXXXX, read element by element in array order, so the
             * list keeps the JSON order, duplicates included.
             */
            public static class DataBeanXXXXXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * The entry type here is DataBeanXXXXXXX. Its lastUpdatedTime is kept per element,
         * independently of the category's own value.
         */
        public static class ICVTrucksLTypeBean {
            @SerializedName("data")
            private List<DataBeanXXXXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXXXXX> getData() {
                return data;
            }

            /**
             * Gson needs this nested class to be static, because a non-static inner class cannot
             * be built without an enclosing instance. The same holds for every nested type in this
             * file.
             */
            public  static class DataBeanXXXXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * The entry type is DataBeanXXXXXX, with the same three keys as the other categories'
         * entries.
         */
        public static class ICVBusesLTypeBean {
            @SerializedName("data")
            private List<DataBeanXXXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXXXX> getData() {
                return data;
            }

            public static  class DataBeanXXXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Uses its own DataBeanXXXX, not the one declared in MBPBusesDensoH64VBean, even though
         * the simple names match.
         */
        public static class MBPBusesDelphiDinexBean {
            @SerializedName("data")
            private List<DataBeanXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXX> getData() {
                return data;
            }

            public  static class DataBeanXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Same shape and entry keys as MBPBusesDelphiDinexBean, but with a separately declared
         * DataBeanXXXX.
         */
        public static class MBPBusesDinexPODCUBean {
            @SerializedName("data")
            private List<DataBeanXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXX> getData() {
                return data;
            }

            public  static class DataBeanXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * The entry class is DataBeanXX. A list element missing "url" gives an entry whose
         * getUrl() returns null while getName() still works.
         */
        public static class MBPTrucksBoschBean {
            @SerializedName("data")
            private List<DataBeanXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXX> getData() {
                return data;
            }

            public  static class DataBeanXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * The entry class is DataBeanXXX, with the same key set as DataBeanXX but a different
         * type.
         */
        public static class MBPBusesBoschBean {
            @SerializedName("data")
            private List<DataBeanXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXX> getData() {
                return data;
            }

            public  static class DataBeanXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Another category with its own DataBeanXXXX. Code that resolves the entry type by simple
         * name picks the one in scope, so an import or qualified name decides which class is
         * meant.
         */
        public static class MBPTrucksAlbonairH62VA6Bean {
            @SerializedName("data")
            private List<DataBeanXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXX> getData() {
                return data;
            }

            public  static class DataBeanXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Maps "mBP_Buses_SType". The entry type is again a private copy named DataBeanXXXX.
         */
        public static class MBPBusesSTypeBean {
            @SerializedName("data")
            private List<DataBeanXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXX> getData() {
                return data;
            }

            public static  class DataBeanXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Same layout as the other DataBeanXXXX categories: a list plus a category-level
         * "lastUpdatedTime" string.
         */
        public static class MBPTrucksDelphiDinexBean {
            @SerializedName("data")
            private List<DataBeanXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXX> getData() {
                return data;
            }

            public  static class DataBeanXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * The entry class is DataBeanXXXXXXXXX, distinct from DataBeanXXXXXXXX used by
         * ICVBusesDelphiBean.
         */
        public static class ICVTrucksDelphiBean {
            @SerializedName("data")
            private List<DataBeanXXXXXXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXXXXXXX> getData() {
                return data;
            }

            public static class DataBeanXXXXXXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Uses its own DataBeanXXXX. A "data" value that is an object instead of an array makes
         * Gson throw, failing the whole document.
         */
        public static class MBPTrucksDensoH64VBean {
            @SerializedName("data")
            private List<DataBeanXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXX> getData() {
                return data;
            }

            public  static class DataBeanXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Same shape again, with a category-level "lastUpdatedTime" beside the per-entry ones.
         */
        public static class MBPTrucksDinexPODCUBean {
            @SerializedName("data")
            private List<DataBeanXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXX> getData() {
                return data;
            }

            public  static class DataBeanXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * The entry type is DataBeanXXXXX, which reads name, url and lastUpdatedTime.
         */
        public static class MBPTrucksSTypeBean {
            @SerializedName("data")
            private List<DataBeanXXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXXX> getData() {
                return data;
            }

            public static class DataBeanXXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * The last of the nineteen categories, again with its own nested DataBeanXXXX.
         */
        public static class MBPTrucksAlbonairH64VBean {
            @SerializedName("data")
            private List<DataBeanXXXX> data;

            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public List<DataBeanXXXX> getData() {
                return data;
            }

            public  static class DataBeanXXXX {

                @SerializedName("lastUpdatedTime")
                private String lastUpdatedTime;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    /**
     * Holds the folder-level "folderLastModified" string and a list of DataBean entries. Neither
     * this class nor DataBean declares getters.
     */
    public static class ObdVideosBean {

        @SerializedName("folderLastModified")
        private String folderLastModified;
        @SerializedName("data")
        private List<DataBean> data;

        /**
         * Reads only name and url, so a "lastUpdatedTime" key on a video entry is ignored.
         */
        public static class DataBean {

            @SerializedName("name")
            private String name;
            @SerializedName("url")
            private String url;
        }
    }

    /**
     * Keeps the folder-level folderLastModified and the per-entry lastUpdatedTime as separate
     * unparsed strings.
     */
    public static class ObdImagesBean {

        @SerializedName("folderLastModified")
        private String folderLastModified;
        @SerializedName("data")
        private List<DataBeanX> data;

        /**
         * Elements are DataBeanX. The result is null when the "data" key is missing.
         */
        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * Key order in the JSON does not matter, since Gson matches each key by name.
         */
        public static class DataBeanX {

            @SerializedName("name")
            private String name;
            @SerializedName("url")
            private String url;
            @SerializedName("lastUpdatedTime")
            private String lastUpdatedTime;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Declares no fields, so Gson builds an instance for any JSON object under "documentLibrary"
     * and drops its members. A JSON null leaves the outer field null.
     */
    public static class DocumentLibraryBean {

    }
}
