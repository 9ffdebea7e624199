/*
 * Adds update checks, app indexing and invitation deep links on top of the splash activity.
 * onCreate builds the update receiver and the indexing client, and onStart and onStop connect that
 * client around a view action. onResume and onPause register and unregister the receiver. Once
 * content is bound, an UpdateManager checks on Wi-Fi and an auto-managed client fetches any
 * pending invitation, whose link reaches onDeepLink through AppInviteCallback.
 */
package net.telrero.browsermini.activity;

import android.Manifest;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import net.telrero.browsermini.dialog.DialogFactory;
import net.telrero.uicomponent.popup.PopupManager;
import net.telrero.update.sdk.ApkUpdateReceiver;
import net.telrero.update.sdk.UpdateInfo;
import net.telrero.update.sdk.UpdateInfoListener;
import net.telrero.update.sdk.UpdateManager;

public class UpdatableActivity extends SplashActivity implements GoogleApiClient.OnConnectionFailedListener, UpdateInfoListener {

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private IntentFilter downloadFilter;
    private ApkUpdateReceiver apkUpdateReceiver;
    private GoogleApiClient indexClient;
    private GoogleApiClient inviteClient;
    private UpdateManager updateChecker;
    protected PopupManager uiManager;

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        uiManager = new PopupManager(this, new DialogFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apkUpdateReceiver = new ApkUpdateReceiver(this);
        // The receiver listens only for the download service's finished broadcast, and
        // registration happens in onResume.
        downloadFilter = new IntentFilter("net.telrero.update.sdk.ApkDownloadService.FINISHED");
        indexClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Builds the view action reported to the indexing API. onStart and onStop each build one with
     * the same fields, so start and end describe the same item.
     */
    private static Action getIndexApiAction() {
        String title = "Sample Navigator";
        String url = "http://sample-apps.example/";
        String description = "Sample Team";

        Thing object = new Thing.Builder()
                .setName(title)
                .setDescription(description)
                .setUrl(Uri.parse(url))
                .build();

        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        indexClient.connect();
        AppIndex.AppIndexApi.start(indexClient, getIndexApiAction());
    }

    @Override
    public void onStop() {
        // The action is ended before the client disconnects, mirroring the order in onStart.
        AppIndex.AppIndexApi.end(indexClient, getIndexApiAction());
        indexClient.disconnect();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so each pause must follow a
        // resume. Unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(apkUpdateReceiver, downloadFilter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(apkUpdateReceiver);
        super.onPause();
    }

    @Override
    protected void bindContent(final View content) {
        // Update checks and the invitation lookup start only once content is bound, not in
        // onCreate.
        updateChecker = new UpdateManager(this, "net.telrero.browsermini", this);
        updateChecker.checkOnWifi();
        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // failures to onConnectionFailed.
        inviteClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(AppInvite.API)
                .build();
        boolean autoLaunchDeepLink = false;
        // With autoLaunchDeepLink false, the link is not opened automatically; AppInviteCallback
        // hands it to onDeepLink instead.
        AppInvite.AppInviteApi.getInvitation(inviteClient, this, autoLaunchDeepLink)
                .setResultCallback(new AppInviteCallback(this));

    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Subclasses override this to handle a deep link from a successful invitation; here it does
     * nothing.
     */
    protected void onDeepLink(String url) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // updateChecker is only set once bindContent runs, so it is null if the activity is
        // destroyed before that.
        if (updateChecker != null) {
            updateChecker.stopChecks();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }


    @Override
    public final void onUpdateInfo(final UpdateInfo info) {
        // Shows the update info as popup 2 of the popup manager, then starts further checks.
        uiManager.showPopupWithArgs(2, info);
        updateChecker.startChecks();
    }


}
