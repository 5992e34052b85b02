/*
 * Tests of the user centre, run against ApiServer through the ApiClient singleton. loggedInHome
 * registers a user through the API, logs it out, and then logs in again through the home title bar
 * and the login screen. userCentre opens the centre from the home avatar, and pickAndCrop drives
 * the avatar sheet through a gallery pick and a crop result. The tests cover the avatar upload, a
 * nickname change, dropped requests, logout clearing the stored user, and the learning-record
 * link.
 */
package com.sybenia.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.KeyValueCacheManager;
import com.sybenia.android.api.model.User;
import com.sybenia.android.view.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre, opened from the home title bar of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Shared by loggedInHome and logIn, which always types PHONE, so both helpers must agree on
     * these values.
     */
    static final String PHONE = "13800138000";
    static final String PASSWORD = "secret1";

    @Before
    public void setUp() {
        Screens.fresh();
    }

    /** A registered user logs in from the home title bar; answers home with the user shown. */
    static MainActivity loggedInHome() {
        ApiClient api = ApiClient.getInstance();
        // toBlocking().first() waits for each call to finish; the verify code read back from
        // ApiServer is the one just sent for PHONE.
        api.sendVerifyCode(PHONE, 0).toBlocking().first();
        api.register(PHONE, PASSWORD, ApiServer.lastCode(PHONE)).toBlocking().first();
        // The API session is dropped so that the login below goes through the screens from a
        // logged-out state.
        api.logout();
        MainActivity home = Screens.launch(MainActivity.class);
        // For a logged-out user the title button opens LoginActivity.
        home.findViewById(R.id.home_title_button).performClick();
        LoginActivity login = (LoginActivity) Screens.follow(home);
        logIn(login, PASSWORD);
        // Handing the login result back to home is what the following assertion relies on to see
        // the user in the title bar.
        Screens.result(home, login);
        assertEquals(PHONE, home.titleBar.getUserData().userName);
        return home;
    }

    static void logIn(final LoginActivity login, String password) {
        ((ClearableEditText) login.findViewById(R.id.account_input)).setText(PHONE);
        ((ClearableEditText) login.findViewById(R.id.password_input)).setText(password);
        // Login completes asynchronously; the helper returns only once the login screen has
        // finished itself.
        login.findViewById(R.id.login_button).performClick();
        Screens.await(login::isFinishing);
    }

    static UserCenterActivity userCentre(MainActivity home) {
        home.findViewById(R.id.home_title_avatar).performClick();
        return (UserCenterActivity) Screens.follow(home);
    }

    static void clickText(Dialog dialog, String text) {
        // Only the positive and negative buttons are searched; either may be absent, hence the
        // null check, and the first one whose label matches is clicked.
        for (Button b : new Button[]{dialog.findViewById(R.id.btn_positive), dialog.findViewById(R.id.btn_negative)}) {
            if (b != null && b.getText().toString().equals(text)) {
                b.performClick();
                return;
            }
        }
        // Failing with the label makes a missing or renamed button show up clearly in the test
        // report.
        throw new AssertionError("no button " + text);
    }

    /** Picks an image from the gallery through the sheet; the crop screen answers with its output. */
    static void pickAndCrop(UserCenterActivity centre) throws IOException {
        // the sheet offers camera and gallery; the gallery is picked
        ResolveInfo gallery = new ResolveInfo();
        // Registering an activity for ACTION_PICK lets the package manager resolve the gallery
        // choice of the sheet.
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(centre.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK), gallery);
        centre.findViewById(R.id.userAvatar).performClick();
        // The sheet's first button is the camera choice and its last is the gallery, so the last
        // is found by count minus one whatever lies between.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.listItem);
        assertEquals("拍照", ((Button) items.getChildAt(0)).getText().toString());
        assertEquals("从相册选择", ((Button) items.getChildAt(items.getChildCount() - 1)).getText().toString());
        items.getChildAt(items.getChildCount() - 1).performClick();
        Intent pick = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // the gallery answers with a content uri of the picked image
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver hands back the PNG bytes for this uri, so the centre can read the
        // picked image.
        shadowOf(centre.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(ApiServer.PNG));
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // the crop screen writes its output and answers with it
        Intent crop = shadowOf(centre).getNextStartedActivity();
        // After the pick result, the centre starts the crop activity and names in EXTRA_OUTPUT the
        // uri where the cropped file is expected.
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop activity never runs under Robolectric, so the test writes the output file
        // itself before answering.
        try (FileOutputStream o = new FileOutputStream(new File(out.getPath()))) {
            o.write(ApiServer.PNG);
        }
        shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
    }

    @Test
    public void avatarFromGalleryThroughCropIsUploaded() throws IOException {
        MainActivity home = loggedInHome();
        final UserCenterActivity centre = userCentre(home);
        // Before any nickname is set, the centre shows the phone number as the user name.
        assertTrue(Screens.texts(centre).contains(PHONE));
        pickAndCrop(centre);
        // The upload is asynchronous; the home title bar only gets an icon once the server has
        // answered with the stored file's URL.
        Screens.await(() -> home.titleBar.getUserData().icon != null);
        assertTrue(home.titleBar.getUserData().icon.startsWith(ApiServer.BASE_URL + "uploadFile/icons/"));
    }

    @Test
    public void nicknameShownInCentreAndHome() {
        MainActivity home = loggedInHome();
        UserCenterActivity centre = userCentre(home);
        centre.findViewById(R.id.userName).performClick();
        EditNickNameActivity editor = (EditNickNameActivity) Screens.follow(centre);
        ((EditText) editor.findViewById(R.id.edit_text_nick_name)).setText("小明");
        editor.findViewById(R.id.tv_send_nick_name).performClick();
        Screens.await(editor::isFinishing);
        // The editor's result has to reach the centre before the centre's name field shows the new
        // nickname.
        Screens.result(centre, editor);
        assertEquals("小明", ((TextView) centre.findViewById(R.id.userName)).getText().toString());
        // Home learns the new name asynchronously, so this is polled rather than asserted.
        Screens.await(() -> "小明".equals(home.titleBar.getUserData().realName));
    }

    @Test
    public void aDroppedUploadOrRenameEndsItsProgressAndSaysSo() throws IOException {
        UserCenterActivity centre = userCentre(loggedInHome());
        // Both requests are dropped up front, so the upload fails here and the rename fails below.
        Screens.dropRequests("user/uploadIcon.do");
        Screens.dropRequests("user/updateUser.do");
        pickAndCrop(centre);
        Screens.await(() -> "服务器错误".equals(Screens.toast()));
        // On failure the progress dialog must be dismissed, not left spinning.
        assertFalse(centre.progressDialog.isShowing());

        centre.findViewById(R.id.userName).performClick();
        EditNickNameActivity editor = (EditNickNameActivity) Screens.follow(centre);
        ((EditText) editor.findViewById(R.id.edit_text_nick_name)).setText("小明");
        // Both failures show the same text, so toasts are cleared or the second wait would pass on
        // the first toast.
        ShadowToast.reset();
        editor.findViewById(R.id.tv_send_nick_name).performClick();
        Screens.await(() -> "服务器错误".equals(Screens.toast()));
        assertFalse(editor.progressDialog.isShowing());
        // A failed rename keeps the editor open so the name can be sent again.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void logoutClearsUserAndHome() {
        MainActivity home = loggedInHome();
        UserCenterActivity centre = userCentre(home);
        centre.findViewById(R.id.logout_btn).performClick();
        // Logout only goes ahead after the confirmation dialog's positive choice.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(centre.isFinishing());
        // Home clears its title bar only once it receives the centre's result.
        Screens.result(home, centre);
        assertNull(home.titleBar.getUserData());
        assertFalse(home.preferences.isUserLogin());
        assertNull(home.preferences.getUser());
        // The cache entry keyed by the User class name must be empty too, not just the
        // preferences.
        assertTrue(new KeyValueCacheManager(home).getValue(User.class.getName()).isEmpty().toBlocking().first());
    }

    @Test
    public void learningRecordOpensReviews() {
        UserCenterActivity centre = userCentre(loggedInHome());
        centre.findViewById(R.id.learning_record_btn).performClick();
        assertEquals(WordsReviewActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // Opening reviews leaves the centre on the back stack.
        assertFalse(centre.isFinishing());
    }
}
