/*
 * Shows the signed-in user's profile and lets them change gender, birthday, location, nickname,
 * sign, avatar and cover, sending each change to the server and keeping copies of accepted values
 * in SPUtils preferences. initData fills the views from getUserInfo. Most row clicks in onClick
 * either open a picker whose callback ends in saveInfo with a code naming the field, or open
 * ReviseUserInfoActivity and read the stored value back in onActivityResult. Images follow a fixed
 * chain: a permission-checked pick with request code 256, a UCrop crop, a Qiniu upload token
 * request, the Qiniu upload, then saveAvatar or saveCover. The uploadType field is set when the
 * pick starts and carries avatar-or-cover through that chain, choosing the crop ratio, the dialog
 * text and the final save call. Network subscriptions are handed to addCompositeDisposable.
 */
package com.dallalio.live.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.util.AppConfig;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.CityChooseResponse;
import com.dallalio.live.entity.response.QiniuTokenInfo;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.event.UpdatePersonalAvatar;
import com.dallalio.live.event.UpdatePersonalInfoEvent;
import com.dallalio.live.utils.AppManager;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.ScreenUtils;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation makes PermissionsDispatcher generate PersonalInfoActivityPermissionsDispatcher,
 * whose WithPermissionCheck methods and result handler this class calls.
 */
@RuntimePermissions
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code posted once the region tree has been turned into the three picker lists;
     * handleMessage reacts to it by opening the location picker.
     */
    private static final int MSG_LOAD_SUCCESS = 0x02;
    /**
     * Created in initView with this activity, and used to route MSG_LOAD_SUCCESS back to
     * handleMessage.
     */
    private BaseActivity.MyHandler<PersonalInfoActivity> handler;
    @BindView(R.id.ib_set)//头像和头像框
            ImageButton mIbset;
    @BindView(R.id.rv_sex)
    RelativeLayout mRvSex;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.ib_update_bg)
    ImageButton mIbUpdateBg;
    @BindView(R.id.personal_iv)
    ImageView mPersonalIv;
    @BindView(R.id.tv_name)
    TextView mNickName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rv_birth)
    RelativeLayout mRvBirth;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.rv_location)
    RelativeLayout mRvLocation;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.rv_mine_nickname)
    RelativeLayout mRvMineNickname;//昵称
    @BindView(R.id.rv_sign)
    RelativeLayout mRvSign;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.rv_bugunumber)
    RelativeLayout mRvBugunumber;
    @BindView(R.id.tv_bugunumbe)
    TextView mTvBuguNumber;//不咕号
    @BindView(R.id.text_copyNum)
    TextView textCopyNum;//官方号
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    /**
     * Built once in initDatePicker; a birthday click shows it only when it exists.
     */
    private TimePickerView pvTime;//时间选择器
    private String imei;
    private int version;
    private String tips;

    /**
     * Created on the first showLocationPicker call and reused after that, with its data replaced
     * before each show.
     */
    private OptionsPickerView pvOptions;//地址选择器

    /**
     * Province level of the region tree, taken as returned by getRegionTree; the picker's first
     * index selects from this list, and the same index is used to reach items2 and items3.
     */
    private List<CityChooseResponse> items1;
    /**
     * For each province, its cities copied with only name and id.
     */
    private List<List<CityChooseResponse.CityBean>> items2 = new ArrayList<>();
    /**
     * For each province and city, its list of areas; a city that has no areas gets one placeholder
     * area, so its third column is not empty.
     */
    private List<List<List<CityChooseResponse.CityBean.AreaBean>>> items3 = new ArrayList<>();


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only MSG_LOAD_SUCCESS is acted on here; other codes go to the base class alone.
        if (msg.what == MSG_LOAD_SUCCESS) {
            showLocationPicker();
        }
    }

    public void showLocationPicker() {

        // The picker is built on first use; later calls skip this block and only hand it fresh
        // data.
        if (pvOptions == null) {

            pvOptions = new OptionsPickerBuilder(PersonalInfoActivity.this, (options1, options2, options3, v) -> {

                // The three wheel indices select a province, a city inside it and an area inside
                // that city; the same indices give the ids sent to the server.
                String provinceName = items1.get(options1).getProvincename();
                String cityName = items2.get(options1).get(options2).getCityname();
                String areaName = items3.get(options1).get(options2).get(options3).getAreaname();

                String tx = provinceName + cityName + areaName;

                User user = new User();
                user.setProvince_name(provinceName);
                user.setCity_name(cityName);
                user.setDistrict_name(areaName);

                int provinceId = items1.get(options1).getId();
                int cityId = items2.get(options1).get(options2).getId();
                int districtId = items3.get(options1).get(options2).get(options3).getId();

                user.setProvince_id(provinceId);
                user.setCity_id(cityId);
                user.setDistrict_id(districtId);

                // When the city name contains the province name, the province is not repeated:
                // province "X" with city "X City" shows "X City-area", any other pair shows
                // "province-city-area".
                if (cityName.contains(provinceName)) {
                    //直辖市
                    mTvLocation.setText(cityName + "-" + areaName);
                } else {
                    //普通省
                    mTvLocation.setText(provinceName + "-" + cityName + "-" + areaName);
                }

                // Only the three ids are sent; saveInfo code 3 then stores the names the server
                // returns.
                Map<String, Object> params3 = new HashMap<>();
                params3.put("province_id", provinceId);
                params3.put("city_id", cityId);
                params3.put("district_id", districtId);
                saveInfo(params3, 3);
            })
                    .setTitleText("所在地")
                    .setDividerColor(Color.BLACK)
                    .setSubmitColor(getResources().getColor(R.color.textColor7))
                    .setTextColorCenter(getResources().getColor(R.color.main_blue))
                    .setCancelColor(getResources().getColor(R.color.gray))
                    .setContentTextSize(20)
                    .setSelectOptions(0, 0, 0)
                    .setOutSideCancelable(true)
                    .build();
        }
        // setPicker runs on every show, so the wheels use whatever lists the fields hold at that
        // moment.
        pvOptions.setPicker(items1, items2, items3);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result stops here, so the nickname and sign are not re-read and no crop or
        // upload starts.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // Nickname and sign results are read back from SPUtils, where the edit screen left them,
        // not from the returned Intent; these request codes match no case in the switch below.
        if (requestCode == NICKNAME) {
            String str = SPUtils.getInstance().getString("nickname");
            mNickName.setText(str);
        } else if (requestCode == SIGN) {
            String str = SPUtils.getInstance().getString("sign");
            mTvSign.setText(str);
        }

        switch (requestCode) {
            // 69 is the request code UCrop uses when started from an activity, as startPhotoZoom
            // does.
            case 69:
                //裁剪结果回调
                if (resultCode == UCrop.RESULT_ERROR) {
                    Toasty.info(this, UCrop.getError(data).getMessage()).show();
                    break;
                }
                // With a cropped file URI the upload chain starts with a token request; when data
                // or its output is missing, nothing happens.
                Uri PersonalUri = null;
                if (data != null) {
                    PersonalUri = UCrop.getOutput(data);
                }

                if (PersonalUri != null) {
                    // uploadType still holds the value set when the pick began, and the rest of
                    // the upload path reads it.
                    getQiniuToken(new File(PersonalUri.getPath()));
                }
                break;
            case 96:
                //裁剪错误回调
                final Throwable cropError = UCrop.getError(data);
                Toasty.info(this, cropError.getMessage()).show();
                break;
            // Request code shared by choosePicsDialog and upUpdateCover; MaxNumber 1 limits the
            // pick to one file, only the first entry is cropped, and an empty list starts nothing.
            case 256://所有相册选择返回值
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() > 0) {
                        //裁剪
                        startPhotoZoom(Uri.fromFile(new File(list.get(0).getPath())));
                    }
                }
                break;
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is marked as the title bar, and the status and navigation bar colors are set
        // from resources.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The handler must exist before a location click can deliver MSG_LOAD_SUCCESS.
        handler = new MyHandler<>(this);
        setUpBackToolbar(getString(R.string.personal_data));
        // Builds pvTime and shows the stored birthday, or "not set" when there is none.
        initDatePicker();

        // The cover view is full screen width with a 16:7.7 ratio, the same ratio the cover crop
        // uses; a width of 1080 gives 7.7 * 1080 / 16 = 519.75, cast to 519.
        int screenWidth = DimensUtil.getInsatance().getwidthPixels(mthis);
        ViewGroup.LayoutParams params = mPersonalIv.getLayoutParams();
        params.width = screenWidth;
        params.height = (int) (7.7 * (float) screenWidth / 16);
        mPersonalIv.setLayoutParams(params);

        textCopyNum.setText(AppConfig.APP_ACCOUNT_NAME);
    }

    @Override
    protected void initData() {
        super.initData();
        imei = DeviceUtils.getUniqueDeviceId();
        version = AppUtils.getAppVersionCode();
        // The profile is fetched for the id held by MyApplication, and the response fills each row
        // on screen.
        String userId = MyApplication.getInstance().getUserId_2();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        AppApiService.getInstance().getUserInfo(params, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                dismissDialog();
                // Loading is silent, so the dialog is closed here and not in onError.
                User bean = response.getData();
                //头像
                String head = bean.getAvatar();
                GlideUtil.getInstance().loadRound(mthis, head, mUserAvatar);

                //封面
                if (TextUtils.isEmpty(bean.getCover())) {
                    mPersonalIv.setImageResource(R.mipmap.my_bg_1);
                } else {
                    GlideUtil.getInstance().loadRectangleHWCustomCorner(mthis, bean.getCover(), mPersonalIv, 1.0f);

                }
                //昵称
                String name = bean.getNickname();
                mNickName.setText(name);
                //不咕号
                String number = bean.getUser_id();
                mTvBuguNumber.setText(number);
                //性别
                String sex = bean.getGender();
                // Gender arrives as a string: "1" and "2" map to the two labels, and any other
                // value, null included, shows the undisclosed label.
                if ("1".equals(sex)) {
                    mTvSex.setText("男");
                } else if ("2".equals(sex)) {
                    mTvSex.setText("女");
                } else {
                    mTvSex.setText("保密");
                }

                //地址
                String provinceName = bean.getProvince_name();
                String cityName = bean.getCity_name();
                String districtName = bean.getDistrict_name();

                // The location row is filled only when a province name exists; here the three
                // parts are always joined, without the shortening the picker callback applies.
                if (!TextUtils.isEmpty(provinceName)) {
                    mTvLocation.setText(provinceName + "-" + cityName + "-" + districtName);
                }

                //个性签名
                String sign = bean.getSign();
                mTvSign.setText(sign);

            }

            // A failed load leaves the views as the layout defines them.
            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each registered view routes to onClick below, which switches on the view id.
        mRvSex.setOnClickListener(this);
        mIbset.setOnClickListener(this);
        mIbUpdateBg.setOnClickListener(this);
        mRvBirth.setOnClickListener(this);
        mRvLocation.setOnClickListener(this);
        mRvMineNickname.setOnClickListener(this);
        mRvSign.setOnClickListener(this);
        mUserAvatar.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        mRvBugunumber.setOnClickListener(this);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_personal;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_set://头像框点击事件
                // The generated dispatcher runs choosePicsDialog only when camera and both storage
                // permissions are granted, and requests them otherwise.
                PersonalInfoActivityPermissionsDispatcher.choosePicsDialogWithPermissionCheck(this);
                break;
            case R.id.ib_update_bg://个人主页修改封面
                PersonalInfoActivityPermissionsDispatcher.upUpdateCoverWithPermissionCheck(this);
                break;
            case R.id.rv_birth://选择生日日期
                // No picker is shown if pvTime has not been built.
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.rv_location://所在地
                // The region tree is requested on every click; the picker opens only after the
                // response has been converted.
                Toasty.info(mthis, "正在解析数据，请稍候...").show();
                AppApiService.getInstance().getRegionTree(null, new NetObserver<BaseResponse<List<CityChooseResponse>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CityChooseResponse>> response) {
                        List<CityChooseResponse> lists = response.getData();
                        items1 = lists;
                        // Turns the server tree into the three parallel lists the picker expects:
                        // for province i, items2 gets its cities and items3 gets, city by city,
                        // their areas.
                        for (int i = 0; i < lists.size(); i++) {
                            List<CityChooseResponse.CityBean> itemCity = new ArrayList<>();
                            List<List<CityChooseResponse.CityBean.AreaBean>> itemArea = new ArrayList<>();
                            for (CityChooseResponse.CityBean city : lists.get(i).getCity()) {
                                String cityName = city.getCityname();
                                int cityId = city.getId();

                                // Each city is copied with just name and id, so the second column
                                // carries no nested area data.
                                CityChooseResponse.CityBean cityBean = new CityChooseResponse.CityBean();
                                cityBean.setCityname(cityName);
                                cityBean.setId(cityId);
                                itemCity.add(cityBean);

                                List<CityChooseResponse.CityBean.AreaBean> areas = new ArrayList<>();
                                if (city.getArea() != null && city.getArea().size() != 0) {
                                    for (int k = 0; k < city.getArea().size(); k++) {
                                        CityChooseResponse.CityBean.AreaBean area = city.getArea().get(k);
                                        areas.add(area);
                                    }
                                } else {
                                    // A placeholder with id 0 and an empty name gives cities
                                    // without areas an entry at index 0, so the picker callback
                                    // can read the third index.
                                    CityChooseResponse.CityBean.AreaBean emptyArea = new CityChooseResponse.CityBean.AreaBean();
                                    emptyArea.setId(0);
                                    emptyArea.setAreaname("");
                                    areas.add(emptyArea);
                                }
                                itemArea.add(areas);
                            }
                            items2.add(itemCity);
                            items3.add(itemArea);
                        }
                        // Control passes to handleMessage, which calls showLocationPicker.
                        handler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });


                break;
            case R.id.rv_sex://显示性别选择讨论窗
                // The no-argument showDialog is the local gender sheet; the two-argument form used
                // in getQiniuToken is the progress dialog.
                showDialog();
                break;
            case R.id.rv_mine_nickname://个人昵称
                // The current nickname goes out under "username"; the result returns through
                // onActivityResult with request code NICKNAME.
                String userName = mNickName.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("username", userName);
                gotoActivity(ReviseUserInfoActivity.class, false, bundle, NICKNAME);
                break;
            case R.id.rv_sign:
                // The current sign goes out under "sign"; the result returns with request code
                // SIGN.
                String signStr = mTvSign.getText().toString();
                Bundle bundle2 = new Bundle();
                bundle2.putString("sign", signStr);
                gotoActivity(ReviseUserInfoActivity.class, false, bundle2, SIGN);
                break;
            case R.id.tv_copy://复制不咕号
                // Copies the displayed number as plain text, labelled copyCode, to the system
                // clipboard.
                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("copyCode", mTvBuguNumber.getText().toString());
                clipboard.setPrimaryClip(clipData);
                Toasty.info(mthis, "复制成功！").show();
                break;
        }
    }

    /**
     * Request codes for the edit screen, 291 and 292, distinct from 69 and 256 used for crop and
     * image pick.
     */
    private int NICKNAME = 291;
    private int SIGN = NICKNAME + 1;


    private String IMAGE_FILE_NAME = "cameraImage.png";
    /**
     * Every crop uses this same destination path in the app's external files folder.
     */
    private String CROP_IMAGE_FILE_NAME = "cropImage.png";
    private File mCameraFile = new File(PathUtils.getExternalAppFilesPath(), IMAGE_FILE_NAME);

    /**
     * Files above the 1 MB threshold are sent in 512 KB pieces, so a 1.5 MB file goes as three
     * chunks; the timeouts are in seconds.
     */
    Configuration config = ApiConfig.getInstance().getQiniuBuilder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时
            .useHttps(true)               // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时
            .build();

    /**
     * One upload manager serves every upload from this screen.
     */
    UploadManager uploadManager = new UploadManager(config);

    /**
     * Runs only after the three permissions are granted; uploadType is set before the picker
     * opens, so the crop ratio and the final save call both treat the image as the avatar.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void choosePicsDialog() {//头像
        uploadType = "avatar";
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        // Picker options: camera allowed, at most one image, folder list shown.
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }

    /**
     * Holds "avatar" or "cover" across the pick, crop, token and upload steps; it is empty until a
     * pick starts, and startPhotoZoom then uses the square ratio.
     */
    private String uploadType = "";

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void upUpdateCover() { //封面
        // Same flow as choosePicsDialog with "cover", which changes the crop ratio, the dialog
        // text and the final save call.
        uploadType = "cover";
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }


    private void showDialog() {
        // Item positions decide the value sent: positions 0 and 1 send gender 1 and 2, and
        // position 2 sends 0.
        final String[] mItems = getResources().getStringArray(R.array.select_sex_item);
        final ActionSheetDialog dialog = new ActionSheetDialog(mthis, mItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.main_blue)).cancelText(getResources().getColor(R.color.black)).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // The label changes before the server answers, and onError does not change it back.
            mTvSex.setText(mItems[position]);
            dialog.dismiss();
            Map<String, Object> params = new HashMap<>();
            if (position == 2) {
                params.put("gender", 0);
            } else {
                params.put("gender", position + 1);
            }
            // Position 2 is sent to saveInfo as code 4 because code 2 there means birthday;
            // tapping item 1 sends gender 2 with code 1, and tapping item 2 sends gender 0 with
            // code 4.
            saveInfo(params, position == 2 ? 4 : position);

        });
    }


    public void startPhotoZoom(Uri uri) {
        // Avatar crops are square; cover crops use 16:7.7, the same ratio as the cover view in
        // initView.
        float aspectRatioX = 1;
        float aspectRatioY = 1;
        if (uploadType.equals("cover")) {
            aspectRatioX = 16;
            aspectRatioY = 7.7f;
        }

        // The cropped result is capped at the screen's width and height.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);//压缩输出格式
        options.setCompressionQuality(80);//压缩质量
        options.setMaxBitmapSize(1024);//最大的Bitmap尺寸

        Uri destinationUri = Uri.fromFile(new File(PathUtils.getExternalAppFilesPath(), CROP_IMAGE_FILE_NAME));
        // UCrop returns to onActivityResult of this activity, where case 69 picks up the output.
        UCrop.of(uri, destinationUri)
                .withOptions(options)
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .withMaxResultSize(screenWidth, screenHeight)
                .start(PersonalInfoActivity.this);
    }

    private void initDatePicker() {
        // Only the date part before the space is stored as nowTime, so "yyyy-MM-dd HH:mm" keeps
        // "yyyy-MM-dd".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String date = format.format(new Date());

        // A birthday stored by an earlier successful save is shown; otherwise the row reads as not
        // set.
        String birthday = SPUtils.getInstance().getString("birthday");
        if (!TextUtils.isEmpty(birthday)) {
            mTvBirth.setText(birthday);
        } else {
            SPUtils.getInstance().put("nowTime", date.split(" ")[0]);
            mTvBirth.setText("未设置");
        }

        //时间选择器
        pvTime = new TimePickerBuilder(mthis, (date1, v) -> {
            mTvBirth.setText(getTime(date1));
            Map<String, Object> params = new HashMap<>();
            params.put("birthday", getTime(date1));
            saveInfo(params, 2);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setTitleText("请选择出生日期")
                .setSubmitText("确定")
                .setCancelColor(getResources().getColor(R.color.gray))
                .setSubmitColor(getResources().getColor(R.color.textColor7))
                .setContentTextSize(15)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The pattern uses the default locale and keeps only the date part.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The position code selects which local copy is updated after the server accepts the change.
     * Codes 0 and 1 store gender as position + 1, code 2 stores age and the shown birthday, and
     * code 3 stores the location names, and code 4 stores gender "0". Nothing local is written on error.
     */
    private void saveInfo(Map<String, Object> map, final int position) {
        // The request is the same for every field and only the map contents differ; the code is
        // read only in onSuccess.
        AppApiService.getInstance().saveInfo(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                User user = response.getData();
                if (position == 0 || position == 1) {
                    SPUtils.getInstance().put("gender", position + 1 + "");
                    // EventBus subscribers are told the gender changed.
                    EventBus.getDefault().post(new UpdatePersonalInfoEvent("gender"));
                } else if (position == 2) {
                    SPUtils.getInstance().put("age", user.getAge() + "");
                    // The birthday comes from the row text, which the picker callback has already
                    // set, not from the response.
                    SPUtils.getInstance().put("birthday", mTvBirth.getText().toString());
                } else if (position == 3) {
                    // Location names come from the server response, not from the picker selection.
                    SPUtils.getInstance().put("province_name", "" + user.getProvince_name());
                    SPUtils.getInstance().put("city_name", user.getCity_name());
                    SPUtils.getInstance().put("district_name", user.getDistrict_name());
                } else if (position == 4) {
                    SPUtils.getInstance().put("gender", "0");
                    EventBus.getDefault().post(new UpdatePersonalInfoEvent("gender"));
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "保存失败").show();
            }
        });
    }


    private void getQiniuToken(File upFile) {
        // The dialog text depends on uploadType: cover for "cover", and avatar for any other
        // value.
        if (TextUtils.equals(uploadType, "cover")) {
            tips = "正在保存封面中…";
        } else {
            tips = "正在保存头像中…";
        }

        // The progress dialog stays up through the token request and the upload; it is closed on
        // token error, in the upload callback, and again by the save calls.
        showDialog(tips, false);
        Map<String, Object> params = new HashMap<>();
        // The server gets the upload type and file name, and answers with a token, a storage key
        // and the final URL.
        params.put("type", uploadType);
        params.put("filename", upFile.getName());
        AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                QiniuTokenInfo data = response.getData();
                String token = data.getToken();
                // The URL from this response is the one saveAvatar or saveCover later sends and
                // stores.
                upLoadServer(upFile, data.getKey(), token, data.getUrl());
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }


    private void upLoadServer(File upFile, String key, String token, final String url) {

        // Uploads to Qiniu with the key and token the server issued; passing null for options
        // keeps the SDK's default upload options.
        uploadManager.put(upFile, key, token,
                (key1, info, response) -> {
                    dismissDialog();
                    // Status 200 means the file is stored; only then is the URL handed to the
                    // profile save for the current uploadType, and any value other than "avatar"
                    // is handled as a cover.
                    if (info.statusCode == 200) {
                        if (TextUtils.equals(uploadType, "avatar")) {
                            saveAvatar(url);
                        } else {
                            saveCover(url);
                        }
                    } else {
                        dismissDialog();
                        Toasty.info(mthis, info.error).show();
                    }
                }, null);
    }


    /**
     * Runs after a successful upload; the view, the "avatar" preference and the event change only
     * once the server accepts the URL.
     */
    private void saveAvatar(final String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("avatar", url);

        AppApiService.getInstance().saveAvatar(params, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                GlideUtil.getInstance().loadRound(mthis, url, mUserAvatar);
                Toasty.info(mthis, "图片上传成功").show();
                SPUtils.getInstance().put("avatar", url);
                // Posts UpdatePersonalAvatar tagged "avatar" to EventBus subscribers.
                EventBus.getDefault().post(new UpdatePersonalAvatar("avatar"));

            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toasty.info(mthis, "图片上传失败").show();
            }
        });
    }

    /**
     * Same steps as saveAvatar for the cover: stored under "avatar_cover" and announced with the
     * tag "cover".
     */
    private void saveCover(final String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("cover", url);
        AppApiService.getInstance().saveCover(params, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                GlideUtil.getInstance().loadRectangleWHCustomCorner(mthis, url, mPersonalIv, 1.0f);
                SPUtils.getInstance().put("avatar_cover", url);
                EventBus.getDefault().post(new UpdatePersonalAvatar("cover"));

            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toasty.info(mthis, "图片上传失败").show();
            }
        });
    }


    /**
     * The dispatcher calls this when the user has chosen not to be asked again; the app's
     * missing-permission dialog is shown in place of a system prompt.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(PersonalInfoActivity.this);
    }

    /**
     * Called when a permission request is refused; only a toast appears and the picker does not
     * open.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedByCamera() {
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    /**
     * The dispatcher needs this result to run the pending annotated method after a grant, or the
     * denied and never-ask handlers otherwise.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
