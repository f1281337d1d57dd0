/*
 * Fetches the user's invite code once in initData and shows it both as text and as a 320-pixel QR
 * bitmap. The response is kept in mInvite so the share button can fill a SloganDialog with its
 * slogan, the code and the user's avatar. Below that, BaseListActivity drives a paged list of
 * invited friends by calling request and feeding listObserver results to the adapter. The bar's
 * right button opens QrCodeActivity.
 */
package com.dallalio.live.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.InviteFriendListResponse;
import com.dallalio.live.entity.response.InviteFriendResponse;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.SloganDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友（侧滑菜单、扫一扫页的"我的邀请码"）：Invite.generate 给的我的邀请码和它的二维码，
 * "分享口令"打开口令卡片（SloganDialog），下面是我邀请到的好友（Invite.getList）；"扫一扫"识别别人的码。
 */
public class InviteFriendActivity extends BaseListActivity<InviteFriendListResponse> {

    private TextView mTvInviteCode;
    private ImageView mIvQrCode;
    /**
     * Null until inviteGenerate succeeds. The share click returns early while it is null, so
     * tapping share before the response arrives, or after a failed request, does nothing.
     */
    private InviteFriendResponse mInvite;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_invite_list;
    }

    @Override
    protected String getTitleText() {
        return "邀请好友";
    }

    @Override
    protected BaseQuickAdapter<InviteFriendListResponse, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<InviteFriendListResponse, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, InviteFriendListResponse item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                // The nickname and creation time are joined with two spaces into the single
                // nickname view.
                helper.setText(R.id.tv_nickname, item.getNickname() + "  " + item.getCreate_time());
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        mTvInviteCode = findViewById(R.id.tv_invite_code);
        mIvQrCode = findViewById(R.id.iv_qrcode);
        findViewById(R.id.tv_bar_right).setOnClickListener(v -> gotoActivity(QrCodeActivity.class));
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            if (mInvite == null) {
                return;
            }
            SloganDialog dialog = new SloganDialog(mthis);
            dialog.show();
            dialog.setText(mInvite.getSlogan());
            dialog.setSlogan(mInvite.getInvite_code());
            dialog.setAvatar(MyApplication.getInstance().getAvatar());
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The request sends an empty map. Its Disposable is handed to addCompositeDisposable, as
        // every request on these screens does.
        AppApiService.getInstance().inviteGenerate(new HashMap<>(), new NetObserver<BaseResponse<InviteFriendResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<InviteFriendResponse> response) {
                mInvite = response.getData();
                mTvInviteCode.setText(mInvite.getInvite_code());
                // 320 is the side of the square bitmap in pixels. If encoding fails, qrCode
                // returns null and the image view is left with no bitmap.
                mIvQrCode.setImageBitmap(qrCode(mInvite.getInvite_code(), 320));
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the server message is shown. mInvite stays null, so the share
                // button keeps doing nothing.
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        // Passes the map that BaseListActivity builds straight to getList.
        AppApiService.getInstance().getList(map, listObserver());
    }

    /** 内容的二维码，size 像素见方 */
    static Bitmap qrCode(String content, int size) {
        // Package-private and static so other classes in this package can draw a code. ZXing
        // encodes the content into a size-by-size BitMatrix. A WriterException yields null rather
        // than a partial bitmap.
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            return null;
        }
        // Pixels are stored row by row, so cell (x, y) goes to index y*size+x; with size 320, cell
        // x=5, y=2 lands at 2*320+5=645. Set cells become black, all others white, and
        // createBitmap wraps the array as ARGB_8888.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
