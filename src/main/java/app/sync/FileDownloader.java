/*
 * Downloads the reference images listed in a server response into app-private storage and reports
 * progress by local broadcast. start stores the calling activity and asks ObdDiagnostics to fetch
 * the file list, passing this object as the callback. onSuccess either handles an error or
 * session-expired status with dialogs, or parses the JSON into DownloadFileDto, sets the job size
 * in totalImages and queues one asynchronous image load per entry into a folder chosen by its
 * list. Each load callback advances downloadedImages and broadcasts a percentage, with 100 when
 * the counts meet and -1 when the request or parsing fails. The two counters are instance state
 * shared by onSuccess and the loader callbacks, so onSuccess resets them on each response it
 * parses.
 */
package app.sync;

import app.util.AppUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.activity.BaseActivity;
import com.al.obdroad.activity.SettingsActivity;
import com.al.obdroad.model.DownloadFileDto;
import com.al.obdroad.model.DownloadFileDto.ObdImagesBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.ICVBusesDelphiBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.ICVBusesLTypeBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.ICVTrucksDelphiBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.ICVTrucksLTypeBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPBusesAlbonairH62VA6Bean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPBusesBoschBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPBusesDelphiDinexBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPBusesDensoBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPBusesDensoH64VBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPBusesDinexPODCUBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPBusesSTypeBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPTrucksAlbonairH62VA6Bean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPTrucksAlbonairH64VBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPTrucksBoschBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPTrucksDelphiDinexBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPTrucksDensoBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPTrucksDensoH64VBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPTrucksDinexPODCUBean;
import com.al.obdroad.model.DownloadFileDto.BSSIXBean.MBPTrucksSTypeBean;
import com.al.obdroad.model.RestSingleResponseDto;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

import callback.ApiCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Serves as the ApiCallback for the file-list request, so one instance holds the counters for one
 * sync run: onSuccess resets them and the callbacks of every image it queued update them.
 */
public class FileDownloader implements ApiCallback {

    private static final String TAG = "J0.b";
    /**
     * A process-wide loader, static so the static block below configures it once when the class
     * loads, before any instance queues a download.
     */
    private static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set only by start and read only in the session-expired branch; it is null when onSuccess
     * runs on an instance that was never started, and then that branch shows nothing.
     */
    private BaseActivity activity;
    /**
     * Job size computed in onSuccess as the sum of the list sizes minus 20; it is the divisor for
     * every progress percentage.
     */
    private int totalImages;
    /**
     * Counts load callbacks, successful or failed, since the last reset in onSuccess.
     */
    private int downloadedImages;

    static {
        // Initialize the image loader for downloading the images
        imageLoader.init(ImageLoaderConfiguration.createDefault(AldaApplication.getContext()));
    }

    /**
     * Sends an in-app broadcast with action "sync_status" and int extra "extras_sync_percent". The
     * value is 0 to 100 while images arrive, 100 at completion and -1 when the request or parsing
     * fails.
     */
    private void sendSyncProgress(int progress) {
        Intent i = new Intent("sync_status");
        i.putExtra("extras_sync_percent", progress);
        LocalBroadcastManager.getInstance(AldaApplication.getContext()).sendBroadcast(i);
    }

    /**
     * Downloads the given url image and stores it into the internal storage.
     *
     * @param imageUrl    Image url
     * @param uniqueImage Unique Image Name
     * @param folder      Folder Name
     */
    private synchronized void downloadImage(String imageUrl, String uniqueImage, final String folder) {
        // Entries with a null or empty name return here before any load is queued, so they never
        // reach a callback and never advance downloadedImages.
        if (uniqueImage == null || uniqueImage.equals("")) {
            return;
        }
        try {
            final String fileName = uniqueImage;
            // Creates the target folder under the app's files directory. This runs for
            // "bs4_images" too, although the save step below writes those images into the files
            // directory itself.
            File file = new File(AldaApplication.getContext().getFilesDir() + File.separator + folder);
            if (!(file.exists())) {
                file.mkdirs();
            }
            // loadImage returns at once and delivers its result to one of the two listener
            // methods, which is why the counting and the file write happen there and not after
            // this call.
            imageLoader.loadImage(imageUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    Log.d(TAG, "Image Load Complete calling..");
                    File img;
                    File baseDir;
                    // "bs4_images" images land directly in getFilesDir(); every other folder name
                    // maps to a subdirectory of that name.
                    if (folder.equals("bs4_images")) {
                        baseDir = AldaApplication.getContext().getFilesDir();
                        img = new File(baseDir , fileName);
                    } else {
                        baseDir = new File(AldaApplication.getContext().getFilesDir() + File.separator + folder);
                        img = new File(baseDir, fileName);
                    }
                    // The count rises before the file is written, so the percentage tracks loaded
                    // images, not saved files, and an image skipped below because it already
                    // exists still counts.
                    downloadedImages++;
                    // The arithmetic is integer: with totalImages 8, the third callback gives 300
                    // / 8 = 37. Math.round receives an int, so the division's truncation is the
                    // only rounding.
                    int percent = Math.round((downloadedImages * 100) / totalImages);
                    // Sets exactly 100 once the counts meet, so receivers always see the
                    // completion value on the last counted image.
                    if (totalImages == downloadedImages) {
                        percent = 100;
                    }
                    Log.d(TAG, "Download percentage & image count & totalImageCount : " + percent + " & " + downloadedImages + " & " + totalImages);
                    sendSyncProgress(percent);
                    FileOutputStream out = null;
                    try {
                        // The canonical-path check rejects a name that resolves outside baseDir,
                        // such as one containing "../". An existing file is left untouched, so a
                        // file already on disk is never replaced by a new download.
                        if (!isInsideFolder(baseDir, img) || img.exists()) {
                            return;
                        }
                        // Writes the bitmap as JPEG at quality 100 whatever the source format,
                        // under the server-supplied name.
                        img.createNewFile();
                        out = new FileOutputStream(img);
                        loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (Exception e) {
                        Log.d(TAG, "Exception while Download 1");
                        e.printStackTrace();
                    } finally {
                        // The stream is closed on every path that opened it; the early return
                        // above leaves out null, so the close is skipped there.
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {

                            Log.d(TAG, "Exception while Download 2");
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    Log.d(TAG, "Image Load Failed calling.. Reason : " + failReason.getType());
                    Log.d(TAG, "Failed image url : " + imageUri);

                    // A failure counts toward downloadedImages so the overall count still moves,
                    // and when it is the last image the completion broadcast is sent for it.
                    downloadedImages++;
                    if (totalImages == downloadedImages) {
                        sendSyncProgress(100);
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Exception while Download 3");
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the target's canonical path starts with the base's canonical path
     * plus a separator. With base /files/bs6, /files/bs6/a.jpg passes, while /files/bs6x/a.jpg and
     * /files/bs6/../a.jpg fail. The added separator is what stops a sibling folder with the same
     * prefix from matching. Canonicalization can throw IOException, which the caller's catch logs.
     */
    private static boolean isInsideFolder(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Builds a non-cancelable dialog with a single OK button on SettingsActivity.instance2, so
     * only the supplied listener's button closes it.
     */
    private void showErrorDialog(String message, DialogInterface.OnClickListener listener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.instance2);
            builder.setMessage(message).setPositiveButton("OK", listener).setCancelable(false);
            Dialog dialog = builder.create();
            // Before M, the window type is set to a system alert before show(), so the dialog is not tied to
            // an activity token. Any failure, including a null SettingsActivity.instance2, is only
            // logged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(RestSingleResponseDto response) {
        try {
            JSONObject jsonObject = response.getResponseJson();
            if (jsonObject.has("Status")) {
                String status = jsonObject.getString("Status");
                if (status.equalsIgnoreCase("E")) {
                    if (jsonObject.has("Message")) {
                        try {
                            String message = jsonObject.getString("Message");
                            // A message containing this text is treated as an upgrade notice. The
                            // target URL is read from the "url" field of the same response and
                            // opened through AppUtils when Upgrade is pressed. A missing "url"
                            // throws inside the inner try, so no dialog appears.
                            if (message.contains("There is a newer version available for download")) {
                                final String url = response.getResponseJson().getString("url");
                                showUpgradeDialog(message, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppUtils.openUrl(SettingsActivity.instance2, url);
                                    }
                                });
                                return;
                            }
                            showErrorDialog(message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // An "E" status ends here whether or not anything was shown. With no "Message"
                    // field, neither a dialog nor a progress broadcast follows.
                    return;
                } else if (status.equalsIgnoreCase("SE")) {

                    if (activity != null) {
                        // The listener reads the activity field when the button is pressed and
                        // passes it to SyncResponseHandler for the return to login.
                        activity.showOkDialog("Session Expired", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SyncResponseHandler.redirectToLogin(activity, activity);
                            }
                        });
                    }

                    return;
                }
            }
            // The progress bar is shown before parsing. If any list is missing and an exception
            // follows, the outer catch logs it and broadcasts the error status.
            SettingsActivity.showProgressBar();

            Gson gson = new Gson();
            // The JSONObject is turned back into a string for Gson. Both the counting and the
            // loops below read from this one DownloadFileDto.
            DownloadFileDto downloadFileDto = gson.fromJson(jsonObject.toString(), DownloadFileDto.class);

            // Sums the sizes of the same twenty lists the loops below walk: the OBD image list
            // plus nineteen BSSIX lists.
            totalImages = downloadFileDto.getObdImages().getData().size()
                    + downloadFileDto.getBSSIX().getMBPTrucksBosch().getData().size()
                    + downloadFileDto.getBSSIX().getMBPTrucksDenso().getData().size()
                    + downloadFileDto.getBSSIX().getMBPTrucksSType().getData().size()
                    + downloadFileDto.getBSSIX().getMBPBusesBosch().getData().size()
                    + downloadFileDto.getBSSIX().getMBPBusesDenso().getData().size()
                    + downloadFileDto.getBSSIX().getMBPBusesSType().getData().size()
                    + downloadFileDto.getBSSIX().getMBPBusesAlbonairH62VA6().getData().size()
                    + downloadFileDto.getBSSIX().getMBPTrucksAlbonairH62VA6().getData().size()
                    + downloadFileDto.getBSSIX().getMBPTrucksAlbonairH64V().getData().size()
                    + downloadFileDto.getBSSIX().getMBPTrucksDelphiDinex().getData().size()
                    + downloadFileDto.getBSSIX().getMBPBusesDelphiDinex().getData().size()
                    + downloadFileDto.getBSSIX().getMBPTrucksDinexPODCU().getData().size()
                    + downloadFileDto.getBSSIX().getMBPBusesDinexPODCU().getData().size()
                    + downloadFileDto.getBSSIX().getMBPTrucksDensoH64V().getData().size()
                    + downloadFileDto.getBSSIX().getMBPBusesDensoH64V().getData().size()
                    + downloadFileDto.getBSSIX().getICVTrucksDelphi().getData().size()
                    + downloadFileDto.getBSSIX().getICVTrucksLType().getData().size()
                    + downloadFileDto.getBSSIX().getICVBusesDelphi().getData().size()
                    + downloadFileDto.getBSSIX().getICVBusesLType().getData().size();
            // Worked example: lists holding 50 entries in all give totalImages 30, so the equality
            // check broadcasts 100 on the 30th callback.
            totalImages = totalImages - 20;
            // Reset before any load is queued, because callbacks from the loads queued below
            // increment it.
            downloadedImages = 0;

            // Unlike the loops after it, this loop has no per-item try. An exception here goes to
            // the outer catch and skips every later list.
            for (ObdImagesBean.DataBeanX x : downloadFileDto.getObdImages().getData()) {
                // Each URL is the base URL, then the fixed SpacesStore path, then the entry's url.
                // The entry's name becomes the file name, and the third argument picks the folder.
                downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs4_images");
                Log.d(TAG, "DownloadFileDto BS4 Images: " + downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl() + x.getName());
            }
            // Each remaining list follows one pattern: its entries go to a fixed folder under the
            // files directory. A per-item try keeps one bad entry from stopping the rest of that
            // list or the lists after it.
            for (MBPTrucksBoschBean.DataBeanXX x : downloadFileDto.getBSSIX().getMBPTrucksBosch().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvt_bosch");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPTrucksDensoBean.DataBeanXXXXXXXXXX x : downloadFileDto.getBSSIX().getMBPTrucksDenso().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvt_denso");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Log.d(TAG, "DownloadFileDto MBPTrucksSTypeBean : " + downloadFileDto.getBSSIX().getMBPTrucksSType().getData().size());
            for (MBPTrucksSTypeBean.DataBeanXXXXX x : downloadFileDto.getBSSIX().getMBPTrucksSType().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvt_s_type");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPBusesBoschBean.DataBeanXXX x : downloadFileDto.getBSSIX().getMBPBusesBosch().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvb_bosch");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPBusesDensoBean.DataBeanXXXXXXXXXXX x : downloadFileDto.getBSSIX().getMBPBusesDenso().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvb_denso");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPBusesSTypeBean.DataBeanXXXX x : downloadFileDto.getBSSIX().getMBPBusesSType().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvb_s_type");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPBusesAlbonairH62VA6Bean.DataBeanXXXX x : downloadFileDto.getBSSIX().getMBPBusesAlbonairH62VA6().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvb_albonair_h6_2v_a6");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPTrucksAlbonairH62VA6Bean.DataBeanXXXX x : downloadFileDto.getBSSIX().getMBPTrucksAlbonairH62VA6().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvt_albonair_h6_2v_a6");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPTrucksAlbonairH64VBean.DataBeanXXXX x : downloadFileDto.getBSSIX().getMBPTrucksAlbonairH64V().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvt_albonair_h6_4v");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPTrucksDelphiDinexBean.DataBeanXXXX x : downloadFileDto.getBSSIX().getMBPTrucksDelphiDinex().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvt_delphi_dinex");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPBusesDelphiDinexBean.DataBeanXXXX x : downloadFileDto.getBSSIX().getMBPBusesDelphiDinex().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvb_delphi_dinex");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (MBPTrucksDinexPODCUBean.DataBeanXXXX x : downloadFileDto.getBSSIX().getMBPTrucksDinexPODCU().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvt_dinex_po_dcu");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPBusesDinexPODCUBean.DataBeanXXXX x : downloadFileDto.getBSSIX().getMBPBusesDinexPODCU().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvb_dinex_po_dcu");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPTrucksDensoH64VBean.DataBeanXXXX x : downloadFileDto.getBSSIX().getMBPTrucksDensoH64V().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvt_denso_h6_4v");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (MBPBusesDensoH64VBean.DataBeanXXXX x : downloadFileDto.getBSSIX().getMBPBusesDensoH64V().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_mhcvb_denso_h6_4v");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (ICVTrucksDelphiBean.DataBeanXXXXXXXXX x : downloadFileDto.getBSSIX().getICVTrucksDelphi().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_icv_t_delphi");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            for (ICVTrucksLTypeBean.DataBeanXXXXXXX x : downloadFileDto.getBSSIX().getICVTrucksLType().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_icv_t_ltype");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (ICVBusesDelphiBean.DataBeanXXXXXXXX x : downloadFileDto.getBSSIX().getICVBusesDelphi().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_icv_b_delphi");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // After this last loop returns, loads may still be running, because each call above
            // only queued one.
            for (ICVBusesLTypeBean.DataBeanXXXXXX x : downloadFileDto.getBSSIX().getICVBusesLType().getData()) {
                try {
                    downloadImage(downloadFileDto.getBaseURL() + "/alfresco/d/d/workspace/SpacesStore/" + x.getUrl(), x.getName(), "bs6_icv_b_ltype");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception exp) {
            // A parse or counting failure ends the job with -1. Loads queued before the exception
            // keep running and still advance the counters.
            exp.printStackTrace();
            sendSyncProgress(-1);
        }
    }

    @Override
    public void onFailure(RestSingleResponseDto response) {
        // A failed request broadcasts -1 so receivers stop waiting; the counters are not touched.
        sendSyncProgress(-1);
    }

    /**
     * The activity must be stored before the fetch starts, because the response handler reads it
     * for the session-expired prompt. This object is passed as the callback, so onSuccess or
     * onFailure runs on this same instance.
     */
    public void start(BaseActivity activity) {
        this.activity=activity;
        ObdDiagnostics obdDiagnostics = new ObdDiagnostics();
        obdDiagnostics.fetchAlfrescoFiles(this);
    }


    /**
     * Built the same way as showErrorDialog, including the pre-M system-alert window type, but
     * with an "Upgrade" button whose listener opens the download URL. It is non-cancelable, so
     * only that button closes it, and any failure, such as a null SettingsActivity.instance2, is
     * only printed.
     */
    public void showUpgradeDialog(String message, DialogInterface.OnClickListener listener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.instance2);
            builder.setMessage(message).setPositiveButton("Upgrade", listener).setCancelable(false);
            Dialog dialog = builder.create();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
