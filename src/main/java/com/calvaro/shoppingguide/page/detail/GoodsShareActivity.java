/*
 * Builds the one-, three- and four-picture poster fragments from the intent's goods and picture
 * URLs. All three are added to their containers in one transaction. Once the activity is created,
 * each poster draws either the QR code of the link or its error picture.
 */
package com.calvaro.shoppingguide.page.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.calvaro.shoppingguide.page.detail.bean.GoodsShareBean;
import com.calvaro.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.calvaro.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.calvaro.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_base.IntentKeys;

import java.util.ArrayList;

/**
 * The share page of a goods: its one-, three- and four-picture posters, each with the QR code of
 * the goods' link, or the error picture when the goods has no link.
 */
public class GoodsShareActivity extends FragmentActivity {
    public static final String INTENT_PICS = "intent_pics";
    public static final String INTENT_LINK = "intent_link";
    private PosterOneFragment one;
    private PosterThreeFragment three;
    private PosterFourFragment four;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_share);
        findViewById(R.id.goods_share_back).setOnClickListener(v -> finish());
        GoodsShareBean goods = (GoodsShareBean) getIntent().getSerializableExtra(IntentKeys.GOODS_SHARE_BEAN);
        ArrayList<String> pics = getIntent().getStringArrayListExtra(INTENT_PICS);
        // All three posters get the same goods and the same picture list.
        one = PosterOneFragment.newInstance(goods, pics, true);
        three = PosterThreeFragment.newInstance(goods, pics, true);
        four = PosterFourFragment.newInstance(goods, pics, true);
        // commitNow adds the fragments at once rather than later, so they are attached before
        // onPostCreate uses them.
        getFragmentManager().beginTransaction().add(R.id.goods_share_poster_one, one)
                .add(R.id.goods_share_poster_three, three).add(R.id.goods_share_poster_four, four).commitNow();
    }

    /** The posters' views exist once the activity is created. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String link = getIntent().getStringExtra(INTENT_LINK);
        // TextUtils.isEmpty is true for both null and "", so a goods with no link gets the error
        // picture on every poster.
        if (TextUtils.isEmpty(link)) {
            one.showQrError();
            three.showQrError();
            // The four-picture poster names its methods differently: showErrorQr and loadQrCode.
            four.showErrorQr();
        } else {
            one.showQrCode(link, true);
            three.showQrCode(link, true);
            four.loadQrCode(link, true);
        }
    }
}
