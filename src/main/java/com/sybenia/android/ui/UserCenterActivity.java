/*
 * Shows the signed-in user's avatar and name, and routes to word review, settings, nickname
 * editing and logout. Avatar changes run through onActivityResult. The camera (request 1) or the
 * gallery (request 2) supplies an image, which is cropped to a square; the crop result is then
 * uploaded, and the response goes to UserAvatarSubscriber. cameraPhotoPath and cropUri carry file
 * locations from the call that starts another screen to the result that comes back, so each must
 * be set before its screen starts. Name and avatar changes are also posted on EventBus as TextPair
 * events.
 */
package com.sybenia.android.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.soundcloud.android.crop.Crop;
import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.KeyValueCacheManager;
import com.sybenia.android.api.model.ImageFile;
import com.sybenia.android.api.model.User;
import com.sybenia.android.bean.TextPair;
import com.sybenia.android.ui.dialog.ActionSheetDialog;
import com.sybenia.android.ui.dialog.ConfirmDialogBuilder;
import com.sybenia.android.ui.page.BasePageActivity;
import com.sybenia.android.util.StorageUtils;
import com.sybenia.android.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.nereo.util.DisplayUtils;
import me.nereo.util.file.FileUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserCenterActivity extends BasePageActivity {

  TextView nameView;
  private ImageView avatarView;
  private KeyValueCacheManager userService;
  /**
   * Shown while the avatar uploads; its message is set once at creation.
   */
  ProgressDialog progressDialog;
  /**
   * The absolute path the camera was asked to write to. It is null when that file could not be
   * created, which makes the camera result end in an image-error toast.
   */
  private String cameraPhotoPath;
  /**
   * The crop destination, created just before the crop screen starts and read back when its result
   * arrives.
   */
  private Uri cropUri;
  /**
   * Only the latest upload is kept, so onDestroy can cancel it.
   */
  private Subscription subscription;

  @Override public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_user_center, container, false);
  }

  @Override public void onContentCreated(Bundle savedInstanceState) {
    super.onContentCreated(savedInstanceState);
    getTitleBar().setTitle("我的");
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("正在上传…");
    userService = new KeyValueCacheManager(this);
    bindViews(getContentContainer());
    // A missing user extra reaches showUser as null and produces the failure toast rather than a
    // crash.
    User user = getIntent().getParcelableExtra("extra_data");
    showUser(user);
  }

  private void bindViews(View root) {
    avatarView = (ImageView) root.findViewById(R.id.userAvatar);
    nameView = (TextView) root.findViewById(R.id.userName);

    nameView.setOnClickListener(new UserCenterNameClickListener(this));
    avatarView.setOnClickListener(new UserCenterAvatarListener(this));

    View reviewButton = root.findViewById(R.id.learning_record_btn);
    reviewButton.setOnClickListener(new UserCenterReviewListener(this));

    View settingsButton = root.findViewById(R.id.settings_btn);
    settingsButton.setOnClickListener(new UserCenterSettingsListener(this));
    View logoutButton = root.findViewById(R.id.logout_btn);
    logoutButton.setOnClickListener(new UserCenterLogoutListener(this));
  }

  /**
   * Reloads the avatar only for a non-empty icon URL, but posts the icon as a TextPair title
   * either way, so listeners also receive an empty value.
   */
  void onAvatarImageFile(ImageFile file) {
    if (file != null) {
      if (!TextUtils.isEmpty(file.icon)) {
        loadAvatar(file.icon);
      }
      TextPair textPair = new TextPair();
      textPair.title = file.icon;
      EventBus.getDefault().post(textPair);
    }
  }

  private void showUser(User user) {
    if (user != null) {
      if (!TextUtils.isEmpty(user.icon)) {
        loadAvatar(user.icon);
      } else {
        avatarView.setImageResource(R.drawable.ic_avatar_default);
      }

      // Prefers the real name and falls back to userName whatever its value.
      final String name;
      if (!TextUtils.isEmpty(user.realName)) {
        name = user.realName;
      } else {
        name = user.userName;
      }
      nameView.setText(name);
    } else {
      ToastUtils.showToastWithIcon(getApplicationContext(), R.drawable.ic_error, "获取用户信息失败");
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1 || requestCode == 2) {
      if (resultCode == RESULT_OK) {
        // The request code decides where the file comes from. If neither source gives an existing
        // file, an image-error toast is shown.
        File image = null;
        if (requestCode == 1 && !TextUtils.isEmpty(cameraPhotoPath)) {
          image = new File(cameraPhotoPath);
        }
        if (requestCode == 2 && data != null) {
          image = FileUtils.getFile(this, data.getData());
        }
        if (image != null && image.exists()) {
          try {
            // Each crop gets a new temp file, so an earlier crop is never overwritten.
            cropUri = createCropOutputUri();
            // Crop output is fixed at 400 x 400. If the output file cannot be created, the
            // "image error" toast is shown.
            Crop.of(Uri.fromFile(image), cropUri).withMaxSize(400, 400).asSquare().start(this);
          } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToastWithIcon(getApplicationContext(), R.drawable.ic_error, "图片错误");
          }
        } else {
          ToastUtils.showToastWithIcon(getApplicationContext(), R.drawable.ic_error, "图片错误");
        }
      }
    } else if (requestCode == Crop.REQUEST_CROP) {
      // result of the crop screen
      if (resultCode == RESULT_OK) {
        // Without a stored destination there is nothing to upload, so an error toast is shown
        // instead.
        if (cropUri != null) {
          File file = FileUtils.getFile(this, cropUri);
          uploadAvatar(file);
        } else {
          ToastUtils.showToastWithIcon(this, R.drawable.ic_error, "裁剪出错");
        }
      }
    } else if (requestCode == 3) {
      if (resultCode == RESULT_OK) {
        // Settings returning RESULT_OK closes this screen as well and hands the result on.
        setResult(RESULT_OK);
        finish();
      }
    } else if (requestCode == 4) {
      // Request 4 is the nickname editor. Its new name comes back in extra_result, updates the
      // label and is posted as a TextPair text.
      if (resultCode == RESULT_OK && data != null) {
        final String name = data.getStringExtra("extra_result");
        nameView.setText(name);
        TextPair textPair = new TextPair();
        textPair.text = name;
        EventBus.getDefault().post(textPair);
      }
    }
  }

  private void uploadAvatar(File file) {
    // The dialog opens before the request is built. The upload runs on a new thread, and
    // UserAvatarSubscriber gets the result on the main thread.
    progressDialog.show();
    subscription =
        ApiClient.getInstance().uploadIcon(file).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserAvatarSubscriber(this));
  }

  void openNickNameEditor(String name) {
    Intent intent = new Intent(this, EditNickNameActivity.class);
    intent.putExtra("extra_origin", name);
    startActivityForResult(intent, 4);
  }

  private void loadAvatar(String uri) {
    // 80dp is converted to pixels and used for both width and height, so the image is decoded at
    // display size and centre-cropped to fill the square.
    int size = DisplayUtils.dp2px(this, 80);
    Glide.with(this).load(uri)
        .override(size, size)
        .centerCrop()
        .into(avatarView);
  }

  final void showImageSourceDialog() {
    ActionSheetDialog dialog = new ActionSheetDialog(this);
    dialog.setListener(new UserCenterItemListener(this));
    dialog.show();
  }

  final void openCamera() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Ensure that there's a camera activity to handle the intent
    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
      File photoFile;
      try {
        // If the file cannot be created, the camera still starts but with no output path, and its
        // result then ends in an image-error toast.
        photoFile = createImageFile();
        cameraPhotoPath = photoFile.getAbsolutePath();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
      } catch (IOException e) {
        e.printStackTrace();
        cameraPhotoPath = null;
      }
      startActivityForResult(takePictureIntent, 1);
    } else {
      Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
    }
  }

  private File createImageFile() throws IOException {
    // Create an image file name
    File cacheDir = StorageUtils.getCacheDirectory(this);
    // The name is IMG_ plus the timestamp, then createTempFile's own random digits, then .jpg, so
    // two photos taken in the same second still get distinct names.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
    String imageFileName = "IMG_" + timeStamp + "_";
    File image = File.createTempFile(imageFileName, /* prefix */
        ".jpg", /* suffix */
        cacheDir /* directory */
    );
    return image;
  }

  final void openGallery() {
    Intent intent = new Intent(Intent.ACTION_PICK);
    if (intent.resolveActivity(getPackageManager()) != null) {
      intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      startActivityForResult(intent, 2);
    } else {
      Toast.makeText(this, "没有系统图库", Toast.LENGTH_SHORT).show();
    }
  }

  private Uri createCropOutputUri() throws IOException {
    File cacheDir = StorageUtils.getCacheDirectory(this);
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
    String imageFileName = "Crop_IMG_" + timeStamp + "_";
    return Uri.fromFile(File.createTempFile(imageFileName, ".jpg", cacheDir));
  }

  final void openWordsReview() {
    startActivity(new Intent(this, WordsReviewActivity.class));
  }

  final void openSettings() {
    Intent intent = new Intent(this, AppSettingActivity.class);
    startActivityForResult(intent, 3);
  }

  /**
   * The cancel label sits on the positive button and the confirm label on the negative button,
   * which is wired to UserCenterConfirmDialogListener.
   */
  final void confirmLogout() {
    new ConfirmDialogBuilder(this).setTitle("提示")
        .setMessage("是否退出当前账号?")
        .setPositiveButton("取消", new DismissListener(this))
        .setNegativeButton("确定", new UserCenterConfirmDialogListener(this))
        .create()
        .show();
  }

  /**
   * Order: server logout, removal of the cached user entry, the login flag set to false, the saved
   * user cleared, then RESULT_OK returned to the caller before this screen finishes.
   */
  final void logout() {
    ApiClient.getInstance().logout();
    userService.deleteKeyValue(User.class.getName());
    preferences.setUserLogin(false);
    preferences.saveUser(null);
    setResult(RESULT_OK);
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels an upload still in flight, so its subscriber is not called after the screen is gone.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
      subscription = null;
    }
  }
}
