/*
 * Shows the user's live-related settings page: rows that open other screens, a toggle that sets
 * the user's ranking visibility on the server, a choice between two live-list layouts, and a
 * gift-resource updater. Settings are read from and written to SPUtils storage under keys such as
 * gift_version, switchmode and rank_stealth. The gift update runs in two steps: loadGiftAll asks
 * the server for resources newer than the stored version, then dealwithData queues one download
 * per URL on the shared OkDownload instance. onAllTaskEnd is called when the OkDownload pool runs
 * out of tasks. It restarts tasks whose status is not 5, and once every task has status 5 it
 * stores the new version.
 */
package com.dallalio.live.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.config.Constants;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.entity.response.bean.OnlineUpgrade;
import com.dallalio.live.listener.ListDownloadListener;
import com.dallalio.live.utils.Constant;
import com.dallalio.live.utils.FileUtils;
import com.dallalio.live.utils.TLog;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.CommonDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for every row itself and acts as the OkDownload all-tasks-ended listener, which
 * is registered in initView and removed in onDestroy.
 */
public class MyLiveActivity extends BaseActivity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_manage_menu)
    RelativeLayout rvManageMenu;
    @BindView(R.id.rv_list_invisible)
    RelativeLayout rvListInvisible;
    @BindView(R.id.rv_updateGift)
    RelativeLayout rvUpdateGift;
    @BindView(R.id.rv_redRecord)
    RelativeLayout rvRedRecord;
    @BindView(R.id.rv_liveList)
    RelativeLayout rvLiveList;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.text_rank_name)
    TextView textRankName;
    @BindView(R.id.text_liveType)
    TextView textLiveType;
    @BindView(R.id.fl_rank_mini)
    FrameLayout flRankMini;
    @BindView(R.id.fl_vip_center)
    FrameLayout flVipCenter;
    @BindView(R.id.fl_my_auto)
    FrameLayout flMyAuto;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;
    @BindView(R.id.gift_code)
    TextView mGiftCode;

    /**
     * Version from the last gift response given to dealwithData; onAllTaskEnd stores it as
     * gift_version only when every task has status 5, or stores "0" if it is empty.
     */
    private String ver = "";
    /**
     * Value sent as rank_stealth to the server: 1 when the toggle is checked and 0 otherwise, then
     * overwritten with the server's answer on success.
     */
    private int rank_stealth = 0;
    /**
     * Counts onAllTaskEnd calls; it is never reset, so the every-third-call rule counts calls from
     * all download batches while this activity lives.
     */
    private int downCount = 0;
    /**
     * The OkDownload singleton, kept so onDestroy can unregister this activity and onAllTaskEnd
     * can read its task map.
     */
    private OkDownload okDownload;

    @Override
    protected void initListener() {
        super.initListener();
        // All rows route to onClick, which dispatches on the view id.
        flMyAuto.setOnClickListener(this);
        flVipCenter.setOnClickListener(this);
        flRankMini.setOnClickListener(this);
        rvUpdateGift.setOnClickListener(this);
        rvBlackMenu.setOnClickListener(this);
        rvManageMenu.setOnClickListener(this);
        rlPhoto.setOnClickListener(this);
        rvRedRecord.setOnClickListener(this);
        rvLiveList.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.mine_live));
        // Pushes the toolbar down by the status-bar height; the cast requires the toolbar's parent
        // to be a LinearLayout, otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin += ImmersionBar.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);
        // Prefixes the ranking title with the balance unit name stored under app_balance_unit.
        textRankName.setText(SPUtils.getInstance().getString("app_balance_unit") + "排行榜");
        // Only users whose stored is_anchor value is "1" see the manage menu and the photo row;
        // any other value hides both.
        if (SPUtils.getInstance().getString("is_anchor").equals("1")) {
            rvManageMenu.setVisibility(View.VISIBLE);
            rlPhoto.setVisibility(View.VISIBLE);
        } else {
            rvManageMenu.setVisibility(View.GONE);
            rlPhoto.setVisibility(View.GONE);
        }
        // Shows the stored gift version as, for example, "V 12", or blank when none is stored.
        mGiftCode.setText(TextUtils.isEmpty(SPUtils.getInstance().getString("gift_version")) ? "" : "V " + SPUtils.getInstance().getString("gift_version"));

        // Every check change, whether by tap or by a setChecked call, updates rank_stealth and
        // sends it to the server at once through switchStatus.
        tbListInvisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tbListInvisible.setSelected(isChecked);
            if (isChecked) {
                rank_stealth = 1;
            } else {
                rank_stealth = 0;
            }
            switchStatus();
        });

        okDownload = OkDownload.getInstance();
        // Sets the shared download folder to ungift under the app's inner file path.
        okDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "ungift");
        // Set on the app-wide singleton, so the limit also applies to any other OkDownload use.
        okDownload.getThreadPool().setCorePoolSize(1);
        // Registers onAllTaskEnd for every batch started by dealwithData.
        okDownload.addOnAllTaskEndListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_black_menu:
                gotoActivity(BlackListActivity.class);
                break;
            case R.id.rl_photo:
                gotoActivity(MyPhotoActivity.class);
                break;
            case R.id.rv_liveList:
                // Opens the layout picker, unlike the other cases, which start another screen.
                showDialog();
                break;
            case R.id.rv_manage_menu:
                gotoActivity(HostFunctionActivity.class);
                break;
            case R.id.fl_my_auto:
                gotoActivity(HonorableCarActivity.class);
                break;
            case R.id.fl_vip_center:
                gotoActivity(VipCenterActivity.class);
                break;
            case R.id.fl_rank_mini:
                gotoActivity(BeanRankActivity.class);
                break;
            case R.id.rv_updateGift:
                // true means the user is asked to confirm before downloading when the server
                // offers new resources.
                loadGiftAll(true);
                break;
            default:
                break;
        }
    }

    /**
     * Lets the user pick the live-list layout from the select_live_item array. The chosen text
     * goes to textLiveType. Positions 0 and 1 write GRIDLAYOUT or LINEARLAYOUT both to the static
     * Constant.SWITCHMODE and to stored switchmode, which initData reads back on the next start.
     */
    private void showDialog() {
        final String[] mStringItems = getResources().getStringArray(R.array.select_live_item);
        final ActionSheetDialog dialog = new ActionSheetDialog(mthis, mStringItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.main_blue)).cancelText(getResources().getColor(R.color.black)).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            this.textLiveType.setText(mStringItems[position]);
            switch (position) {
                case 0:
                    Constant.SWITCHMODE = "GRIDLAYOUT";
                    SPUtils.getInstance().put("switchmode", "GRIDLAYOUT");
                    break;
                case 1:
                    Constant.SWITCHMODE = "LINEARLAYOUT";
                    SPUtils.getInstance().put("switchmode", "LINEARLAYOUT");
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        });
    }

    /**
     * Sends the current rank_stealth. On success, both the field and stored rank_stealth take the
     * server's value. It arrives as a string, so any value other than "1" counts as 0.
     */
    private void switchStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("rank_stealth", rank_stealth);

        AppApiService.getInstance().switchStatus(params, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "设置失败" + msg).show();
            }

            @Override
            public void onSuccess(BaseResponse<User> model) {
                if (model.getData().getRank_stealth().equals("1")) {
                    rank_stealth = 1;
                } else {
                    rank_stealth = 0;
                }
                SPUtils.getInstance().put("rank_stealth", model.getData().getRank_stealth());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // An empty value and GRIDLAYOUT show the same label, so the grid label is shown until the
        // user picks; any other stored value shows the other label.
        String mode = SPUtils.getInstance().getString("switchmode");
        if (TextUtils.isEmpty(mode)) {
            textLiveType.setText("小窗");
        } else if (TextUtils.equals(mode, "GRIDLAYOUT")) {
            textLiveType.setText("小窗");
        } else {
            textLiveType.setText("大窗");
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mylive;
    }

    @Override
    protected void onDestroy() {
        // okDownload is the app-wide singleton and would otherwise keep calling back into this
        // finished activity.
        okDownload.removeOnAllTaskEndListener(this);
        super.onDestroy();
    }

    /**
     * Asks the server for gift resources newer than the stored gift_version, sending "0" when none
     * is stored. A response with a resource list goes to dealwithData, after a confirmation dialog
     * when isPop is true. A null list means nothing newer exists, and a dialog then offers a full
     * re-download.
     */
    protected void loadGiftAll(boolean isPop) {
        String version = SPUtils.getInstance().getString("gift_version");
        Map<String, Object> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(version) ? "0" : version);

        AppApiService.getInstance().downloadFile(params, new NetObserver<BaseResponse<OnlineUpgrade>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "更新失败" + msg).show();
            }

            @Override
            public void onSuccess(BaseResponse<OnlineUpgrade> model) {
                final OnlineUpgrade data = model.getData();
                // A non-null list counts as an update even when empty; dealwithData closes its
                // dialog at once for an empty list.
                if (data.getResource() != null) {
                    if (isPop) {
                        CommonDialog mEditDialog = new CommonDialog(mthis);
                        mEditDialog.setPositiveButton(v -> {
                            dealwithData(data);
                            mEditDialog.dismiss();
                        }).setNegativeButton(v -> mEditDialog.dismiss());
                        mEditDialog.show();
                        mEditDialog.mTvTips.setText("有新的礼物资源可更新，点击确定下载更新。");
                        mEditDialog.mTxtSure.setText("确定");
                    } else {
                        dealwithData(data);
                    }
                } else {
                    CommonDialog mEditDialog = new CommonDialog(mthis);
                    // Re-download: resetting gift_version to "0" makes the next request ask for
                    // everything, and isPop false skips a second confirmation. Example: with
                    // stored version 7 and no update, confirming sends 0, and any list returned
                    // downloads directly.
                    mEditDialog.setPositiveButton(v -> {
                        SPUtils.getInstance().put("gift_version", "0");
                        loadGiftAll(false);
                        mEditDialog.dismiss();
                    }).setNegativeButton(v -> mEditDialog.dismiss());
                    mEditDialog.show();
                    mEditDialog.mTvTips.setText("当前已是最新版本，确定需要重新下载吗？");
                    mEditDialog.mTxtSure.setText("确定");
                }
            }
        });
    }

    /**
     * Shows a progress dialog that stays open until the empty-list case here or onAllTaskEnd
     * closes it. Before queuing, an existing non-empty gift/livegift folder is emptied and all
     * OkDownload tasks are removed, so earlier tasks are not part of onAllTaskEnd's status check.
     */
    final void dealwithData(OnlineUpgrade data) {
        showDialog("礼物资源下载中，请稍后...", false);
        List<String> resource = data.getResource();
        if (resource.isEmpty()) {
            dismissDialog();
            return;
        }
        // Stored only after all downloads reach status 5, so a batch that gives up leaves the old
        // gift_version in place.
        ver = data.getVersion();
        String giftPathRoot = Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift";
        // Nothing is queued if the gift folder can neither be found nor created.
        if (FileUtils.createOrExistsDir(giftPathRoot)) {
            File file = new File(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift");
            if (FileUtils.isDir(file)) {
                File[] files = file.listFiles();
                for (File local : files) {
                    TLog.error("file:" + local.getName());
                    // Only a non-empty child directory named livegift triggers the cleanup, and
                    // the loop ends at that match.
                    if (local.getName().equals("livegift") && local.isDirectory()) {
                        if (local.listFiles().length > 0) {
                            if (resource.size() > 0) {
                                OkDownload.getInstance().removeAll();
                                FileUtils.deleteAllInDir(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift" + File.separator + "livegift");
                            }
                            break;
                        }
                    }
                }

                for (int i = 0; i < resource.size(); i++) {
                    final String url = resource.get(i);
                    // The URL is the task tag. The file name is "ao", then the index, then the
                    // URL's last path segment: index 2 of .../gifts/rose.zip gives "ao2rose.zip".
                    // The index keeps names distinct when different URLs end in the same segment.
                    OkDownload.request(url, OkGo.get(url))
                            .fileName("ao" + i + url.substring(url.lastIndexOf("/") + 1, url.length()))
                            .save()
                            .register(new ListDownloadListener(this, url))
                            .start();
                }
            }
        }
    }

    /**
     * Runs each time the pool runs out of tasks. Restarting an unfinished task leads to another
     * call later. On every third call (3, 6, ...) with a task still unfinished, retrying stops and
     * the dialog closes without saving the version.
     */
    @Override
    public void onAllTaskEnd() {
        // Example: a task that never reaches status 5 is restarted on calls 1 and 2, and call 3
        // closes the dialog; a later batch continues the count from 4, so it gives up at call 6.
        downCount++;
        boolean allDown = true;
        Map<String, DownloadTask> taskMap = okDownload.getTaskMap();
        for (Map.Entry<String, DownloadTask> entry : taskMap.entrySet()) {
            DownloadTask task = entry.getValue();
            // A null entry is logged and skipped, so it neither blocks completion nor triggers a
            // retry.
            if (task == null) {
                OkLogger.w("can't find task with tag = " + entry.getKey());
                continue;
            }
            // This is tested only for unfinished tasks, so on a third call the loop stops at the
            // first task that has not finished.
            if ((downCount % 3) == 0 && task.progress.status != 5) {
                allDown = false;
                dismissDialog();
                break;
            } else if (task.progress.status != 5) {
                // task not finished: retry it
                OkDownload.restore(task.progress).start();
                System.out.println("=====================>礼物再次下载下载完");
                allDown = false;
            }
        }

        // Reached only when no task had a status other than 5; an empty task map also gets here,
        // so the version is then stored with nothing downloaded.
        if (allDown) {
            // Clearing the finished tasks keeps them out of the next batch's check.
            OkDownload.getInstance().removeAll();
            SPUtils.getInstance().put("gift_version", TextUtils.isEmpty(ver) ? "0" : ver);
            SPUtils.getInstance().put("isBigGiftDownFinish", "1");
            dismissDialog();
            Toasty.info(this, "更新完成").show();
        }
    }
}
