/*
 * Opens a live room named by the "room_id" extra. It asks the server to verify the room, then acts
 * on the returned type: it prompts for a password, offers a confirm-to-pay dialog, shows a notice
 * before entry, refuses entry, or enters directly. Every path that succeeds ends in enterRoom,
 * which fetches the room details and forwards them to a player screen chosen by the room's mode.
 * Every request error or refusal finishes the activity, so it never stays open without a room.
 */
package com.dallalio.live.push.umeng;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.LiveNetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.bean.EnterRoomBean;
import com.dallalio.live.entity.response.bean.VerifyRoomBean;
import com.dallalio.live.ui.activity.MoviePlayerActivity;
import com.dallalio.live.ui.activity.VideoPlayerActivity;
import com.dallalio.live.ui.fragment.dialog.InputFragment;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.CommonDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class UmengLiveActivity extends BaseActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_umeng_live;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the layout's top_view act as the title bar under a transparent status bar with
        // dark icons at 0.3 alpha, and paints the navigation bar black.
        mImmersionBar.titleBar(R.id.top_view).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // The "from" extra may be null; it is not checked and is only carried through to the
        // player screen's bundle.
        String room_id = getIntent().getStringExtra("room_id");
        String from = getIntent().getStringExtra("from");
        // A missing or empty room id leaves nothing to verify, so the activity closes without any
        // request.
        if (TextUtils.isEmpty(room_id)) {
            finish();
        } else {
            checkRoom(room_id, from);
            // Clears the stored "body" preference; checkRoom only starts an asynchronous request,
            // so this runs before any server reply arrives.
            SPUtils.getInstance().put("body", "");
        }
    }

    /**
     * Branches on data.type: "1" asks for a password, "2" asks to confirm before paymoney, "3"
     * asks to confirm before entering with the tips passed on as typeMsg, "4" and "5" show the
     * tips and close, and any other value enters at once. The mode value is carried into enterRoom
     * to pick the player screen.
     */
    public void checkRoom(final String roomId, final String from) {
        // The loading dialog stays up until a branch below or onError dismisses it; in the default
        // branch it stays until enterRoom's reply.
        showDialog("直播间中...", false);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("room_id", roomId);

        AppApiService.getInstance().getVerifyRoom(paramsMap, new LiveNetObserver<BaseResponse<VerifyRoomBean>
                >(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<VerifyRoomBean> result) {
                final String type = result.getData().getType();
                final String roomType = result.getData().getMode();
                // The loading dialog is dismissed first so the password fragment is not shown
                // beneath it.
                if (type.equals("1")) {
                    dismissDialog();
                    Bundle b = new Bundle();
                    b.putString("extra_content", "您要输入的密码（长度为6位纯数字）");
                    b.putString("extra_title", "输入房间密码");
                    final InputFragment fragment = new InputFragment();
                    fragment.setArguments(b);
                    fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {

                        @Override
                        public void onInputFinish(String strMessage) {
                            // Empty input only shows a toast and returns, leaving the fragment
                            // open so the user can type again.
                            if (TextUtils.isEmpty(strMessage)) {
                                Toasty.info(mthis, "密码不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The typed text goes to the server as the password, with an empty
                            // typeMsg; the fragment closes once the request has started.
                            enterRoom(roomId, strMessage, roomType, "", from);
                            fragment.dismiss();
                        }

                        @Override
                        public void cancel() {
                            // Hides the soft keyboard the password field may have raised, then
                            // closes, since the room cannot be entered without a password.
                            KeyboardUtils.hideSoftInput(UmengLiveActivity.this);
                            finish();
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "input");
                } else if (type.equals("2")) {
                    dismissDialog();
                    final CommonDialog commonDialog = new CommonDialog(mthis);
                    commonDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming calls paymoney, which enters the room only after the
                            // payment request succeeds.
                            paymoney(roomId, roomType, from);
                            commonDialog.dismiss();
                        }
                    });

                    commonDialog.show();
                    // The server's tips and the two button texts are filled in after show().
                    commonDialog.mTvTips.setText(result.getData().getTips());
                    commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                    commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
                } else if (type.equals("3")) {
                    final CommonDialog commonDialog = new CommonDialog(mthis);
                    commonDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the other entry paths, this one passes the server's tips as
                            // typeMsg so the player screen receives them.
                            enterRoom(roomId, "", roomType, result.getData().getTips(), from);
                            commonDialog.dismiss();
                        }
                    });

                    commonDialog.show();
                    commonDialog.mTvTips.setText(result.getData().getTips());
                    commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                    commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
                    // Here the loading dialog is dismissed after the confirm dialog is shown, the
                    // reverse of the "2" branch.
                    dismissDialog();
                } else if (type.equals("4")) {
                    // Types "4" and "5" are handled the same way: the server's tips are shown and
                    // the activity closes.
                    Toasty.info(MyApplication.getInstance(), result.getData().getTips(), Toast.LENGTH_SHORT).show();
                    dismissDialog();
                    finish();
                } else if (type.equals("5")) {
                    Toasty.info(MyApplication.getInstance(), result.getData().getTips(), Toast.LENGTH_SHORT).show();
                    dismissDialog();
                    finish();
                } else {
                    // Any other type, including an unknown value, enters without password or
                    // payment.
                    enterRoom(roomId, "", roomType, "", from);
                }
            }

            @Override
            public void onError(int error, String msg) {
                // An error code of -1 closes silently; any other code shows the server message
                // first.
                if (error != -1) {
                    Toasty.info(MyApplication.getInstance(), msg).show();
                }
                dismissDialog();
                finish();
            }
        });

    }

    /**
     * Calls livepaa for the room and, on success, enters it with an empty password and empty
     * typeMsg; on failure it closes as the other requests do.
     */
    protected void paymoney(final String roomid, final String roomType, final String from) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("room_id", roomid);

        AppApiService.getInstance().livepaa(paramsMap, new LiveNetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse result) {
                enterRoom(roomid, "", roomType, "", from);
            }

            @Override
            public void onError(int error, String msg) {
                if (error != -1) {
                    Toasty.info(UmengLiveActivity.this, msg).show();
                }
                dismissDialog();
                finish();
            }
        });
    }

    /**
     * Sends room_id and password, an empty string when none is needed, to getEnterRoom. The
     * returned EnterRoomBean goes into the bundle under "enterRoom" with typeMsg and from.
     * MoviePlayerActivity opens when roomType is "2", VideoPlayerActivity otherwise; for example
     * mode "1" opens VideoPlayerActivity.
     */
    protected void enterRoom(final String roomId, final String password, final String roomType, final String typeMsg,
                             final
                             String from) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("room_id", roomId);
        paramsMap.put("password", password);

        AppApiService.getInstance().getEnterRoom(paramsMap, new LiveNetObserver<BaseResponse<EnterRoomBean>
                >(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<EnterRoomBean> result) {
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("enterRoom", result.getData());
                bundle.putString("typeMsg", typeMsg);
                bundle.putString("from", from);
                if (TextUtils.equals("2", roomType)) {
                    gotoActivity(MoviePlayerActivity.class, true, bundle);
                } else {
                    gotoActivity(VideoPlayerActivity.class, true, bundle);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if (error != -1) {
                    Toasty.info(UmengLiveActivity.this, msg).show();
                }
                dismissDialog();
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition, so each close on the error and
        // cancel paths happens without an exit animation.
        overridePendingTransition(0, 0);
    }
}
