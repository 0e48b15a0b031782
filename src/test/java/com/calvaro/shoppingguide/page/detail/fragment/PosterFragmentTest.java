/*
 * Robolectric tests that build each of the three poster fragments from a goods bean parsed out of
 * a JSON string, attach it to a fresh activity and check what it shows: price, title indent,
 * coupon and original price, shop tag, tip and QR visibility, and the pictures fetched from the
 * rule's server. Every test goes through poster to get a live fragment. The view, text and pixel
 * helpers then read results back, and loaded polls until picture loads have arrived. Native
 * graphics mode and the xhdpi qualifier make pixel colours and dp sizes comparable, and dp relies
 * on that density of 2.
 */
package com.calvaro.shoppingguide.page.detail.fragment;

import static com.calvaro.shoppingguide.testing.TestServer.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvaro.shoppingguide.page.detail.bean.GoodsShareBean;
import com.calvaro.shoppingguide.testing.TestServer;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class PosterFragmentTest {
    /**
     * Poster kinds the tests loop over; poster maps 1 and 3 to their own fragments and any other
     * value to PosterFourFragment.
     */
    private static final int[] KINDS = {1, 3, 4};
    /**
     * goods_end_time is read as epoch seconds, so the calendar's milliseconds are divided by 1000.
     * The calendar uses the JVM's default time zone, and assertGoodsShown expects its month and
     * day on the poster.
     */
    private static final long END = new GregorianCalendar(2024, Calendar.MARCH, 5, 12, 0).getTimeInMillis() / 1000;

    /**
     * The goods reach the fragments directly through newInstance, so the catalogue is empty JSON.
     * The rule's server is used only for its picture URLs.
     */
    @Rule
    public TestServer server = new TestServer("{}");

    /** Poster 1, 3 or 4 of a goods with the coupon (a JSON value) and Tmall flag, shown in an activity. */
    private BaseMvpFragment poster(int kind, String coupon, int tmall, int pictures, boolean show) {
        // Gson's fromJson reads leniently, so single quotes and bare keys parse. coupon is spliced
        // in unquoted, so callers pass it already quoted: "'10.00'" becomes quan_price:'10.00'.
        GoodsShareBean goods = new Gson().fromJson("{quan_price:" + coupon + ",original_price:'99.90',price:'89.9',"
                + "goods_price_text:'券后',goods_price_type:'到手价',is_tmall:" + tmall + ",title:'Mug',goods_end_time:"
                + END + "}", GoodsShareBean.class);
        ArrayList<String> urls = new ArrayList<>();
        // The index query makes each URL distinct even though all of them name the same red
        // picture; pictures 0 adds none.
        for (int i = 0; i < pictures; i++) {
            urls.add(server.server().baseUrl() + "pic/red.png?" + i);
        }
        // A kind outside 1 and 3 falls through to the four-picture poster.
        BaseMvpFragment fragment = kind == 1 ? PosterOneFragment.newInstance(goods, urls, show)
                : kind == 3 ? PosterThreeFragment.newInstance(goods, urls, show)
                : PosterFourFragment.newInstance(goods, urls, show);
        // commitNow attaches the fragment synchronously through the platform FragmentManager, so
        // its views exist as soon as poster returns.
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static <V extends View> V view(BaseMvpFragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static String text(BaseMvpFragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    /**
     * Pixel size at xhdpi, density 2: dp(23) is 46 px and dp(260) is 520 px.
     */
    private static int dp(int dp) {
        return Math.round(dp * 2f);
    }

    /** The bitmaps loaded into the views within the time; null where none arrived. */
    private static Bitmap[] loaded(long millis, ImageView... views) throws InterruptedException {
        // Each pass runs idle, sleeps 10 ms and rereads every view's bitmap. It stops once all are
        // set or the deadline passes, and any slot still null makes the caller's getPixel fail the
        // test.
        long end = System.currentTimeMillis() + millis;
        Bitmap[] bitmaps = new Bitmap[views.length];
        boolean all;
        do {
            idle();
            Thread.sleep(10);
            all = true;
            for (int i = 0; i < views.length; i++) {
                BitmapDrawable drawable = (BitmapDrawable) views[i].getDrawable();
                bitmaps[i] = drawable == null ? null : drawable.getBitmap();
                all &= bitmaps[i] != null;
            }
        } while (!all && System.currentTimeMillis() < end);
        return bitmaps;
    }

    /**
     * Reads the top-left pixel of the view's bitmap, which is enough for the solid-colour tag and
     * QR images.
     */
    private static int pixel(BaseMvpFragment fragment, int id) {
        return ((BitmapDrawable) ((ImageView) view(fragment, id)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Price, title indented 23dp for the shop tag, and the date the coupon is valid until. */
    private static void assertGoodsShown(BaseMvpFragment fragment) {
        // The prefix is goods_price_text followed by the yuan sign.
        assertEquals("券后¥", text(fragment, R.id.tv_price_pre));
        assertEquals("89.9", text(fragment, R.id.tv_price));
        Spanned title = (Spanned) ((TextView) view(fragment, R.id.tv_goods_name)).getText();
        assertEquals("Mug", title.toString());
        // The span on the first character carries the indent; 23 dp is 46 px here.
        assertEquals(dp(23), title.getSpans(0, 1, LeadingMarginSpan.class)[0].getLeadingMargin(true));
        // The month and day come from END.
        assertEquals("3月5日前有效", text(fragment, R.id.tv_limit_date));
    }

    @Test
    public void posterOneShowsGoodsAndItsPictureWithTopCornersRounded() throws Exception {
        // Kind 1 with a 10.00 coupon, a Tmall shop, one picture and the tip shown.
        PosterOneFragment poster = (PosterOneFragment) poster(1, "'10.00'", 1, 1, true);

        assertGoodsShown(poster);
        // 260 dp is 520 px.
        assertEquals(dp(260), poster.posterPic1.getLayoutParams().height);
        Bitmap picture = loaded(5000, poster.posterPic1)[0];
        // A transparent top-left pixel and an opaque bottom-left pixel mean only the top corners
        // are rounded.
        assertEquals(0, Color.alpha(picture.getPixel(0, 0)));
        assertEquals(255, Color.alpha(picture.getPixel(0, picture.getHeight() - 1)));
    }

    @Test
    public void posterThreeShowsGoodsAndThreeRoundedPictures() throws Exception {
        PosterThreeFragment poster = (PosterThreeFragment) poster(3, "'10.00'", 1, 3, true);

        assertGoodsShown(poster);
        assertEquals(dp(260), poster.posterPic1.getLayoutParams().width);
        assertEquals(dp(110), poster.posterPic3.getLayoutParams().height);
        for (Bitmap picture : loaded(5000, poster.posterPic1, poster.posterPic2, poster.posterPic3)) {
            // A transparent bottom-left pixel means the bottom corners are rounded as well.
            assertEquals(0, Color.alpha(picture.getPixel(0, picture.getHeight() - 1)));
        }
    }

    @Test
    public void posterFourShowsGoodsAndFourRoundedPictures() throws Exception {
        PosterFourFragment poster = (PosterFourFragment) poster(4, "'10.00'", 1, 4, true);

        assertGoodsShown(poster);
        assertEquals(dp(240), poster.posterPic1.getLayoutParams().width);
        // Integer division applies here: 520 / 3 is 173, and 173 minus 40 is 133 px.
        assertEquals(dp(260) / 3 - dp(20), poster.posterPic4.getLayoutParams().height);
        for (Bitmap picture : loaded(5000, poster.posterPic1, poster.posterPic2, poster.posterPic3, poster.posterPic4)) {
            assertEquals(0, Color.alpha(picture.getPixel(0, picture.getHeight() - 1)));
        }
    }

    @Test
    public void couponAboveZeroShowsCouponAndStruckOriginalPriceElseOnlyThePrice() {
        for (int kind : KINDS) {
            // A '10.00' coupon shows as "10元券", and '99.90' loses its trailing zero to become
            // "¥99.9".
            BaseMvpFragment coupon = poster(kind, "'10.00'", 1, 0, true);
            assertEquals(View.VISIBLE, view(coupon, R.id.layout_coupon).getVisibility());
            assertEquals("10元券", text(coupon, R.id.tv_coupon));
            TextView origin = view(coupon, R.id.tv_price_origin);
            assertEquals(View.VISIBLE, origin.getVisibility());
            assertEquals("¥99.9", origin.getText().toString());
            assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

            // With a zero coupon the coupon block turns INVISIBLE and keeps its space, the
            // original price turns GONE, and the prefix switches to goods_price_type.
            BaseMvpFragment noCoupon = poster(kind, "'0.00'", 1, 0, true);
            assertEquals(View.INVISIBLE, view(noCoupon, R.id.layout_coupon).getVisibility());
            assertEquals(View.GONE, view(noCoupon, R.id.tv_price_origin).getVisibility());
            assertEquals("到手价¥", text(noCoupon, R.id.tv_price_pre));
            assertEquals("89.9", text(noCoupon, R.id.tv_price));
        }
    }

    @Test
    public void tmallGoodsShowTheTmallTagOthersTheTaobaoTag() {
        for (int kind : KINDS) {
            // The Tmall flag picks one of two tag images, and each is told apart by its top-left
            // colour.
            assertEquals(0xFFFF3300, pixel(poster(kind, "'0'", 1, 0, true), R.id.img_goods_channel));
            assertEquals(0xFFFF9900, pixel(poster(kind, "'0'", 0, 0, true), R.id.img_goods_channel));
        }
    }

    @Test
    public void showFlagShowsOrHidesTipAndQrCode() {
        for (int kind : KINDS) {
            for (boolean show : new boolean[]{true, false}) {
                BaseMvpFragment poster = poster(kind, "'0'", 0, 0, show);
                // A false flag hides the views as INVISIBLE, not GONE.
                int visibility = show ? View.VISIBLE : View.INVISIBLE;
                assertEquals(visibility, view(poster, R.id.tv_tip1).getVisibility());
                assertEquals(visibility, view(poster, R.id.img_qr_share).getVisibility());
            }
        }
    }

    @Test
    public void emptyTextKeepsThePictureErrorShowsTheErrorImage() {
        for (int kind : KINDS) {
            BaseMvpFragment poster = poster(kind, "'0'", 0, 0, false);
            // Fragment four calls its error method showErrorQr, while the other two call it
            // showQrError.
            if (poster instanceof PosterOneFragment) {
                ((PosterOneFragment) poster).showQrError();
            } else if (poster instanceof PosterThreeFragment) {
                ((PosterThreeFragment) poster).showQrError();
            } else {
                ((PosterFourFragment) poster).showErrorQr();
            }
            // The error image's top-left pixel is this grey.
            assertEquals(0xFFBDBDBD, pixel(poster, R.id.img_qr_share));

            // An empty code with show false still leaves the QR view VISIBLE and keeps the error
            // image in it.
            showQr(poster, "", false);
            assertEquals(View.VISIBLE, view(poster, R.id.img_qr_share).getVisibility());
            assertEquals(0xFFBDBDBD, pixel(poster, R.id.img_qr_share));
        }
    }

    /**
     * Only fragment four names this loadQrCode; the others call it showQrCode.
     */
    private static void showQr(BaseMvpFragment poster, String code, boolean show) {
        if (poster instanceof PosterOneFragment) {
            ((PosterOneFragment) poster).showQrCode(code, show);
        } else if (poster instanceof PosterThreeFragment) {
            ((PosterThreeFragment) poster).showQrCode(code, show);
        } else {
            ((PosterFourFragment) poster).loadQrCode(code, show);
        }
    }

    @Test
    public void tooFewPicturesLeaveEverySlotItsPlaceholder() {
        // Two pictures for three slots and three for four.
        PosterThreeFragment three = (PosterThreeFragment) poster(3, "'0'", 0, 2, true);
        PosterFourFragment four = (PosterFourFragment) poster(4, "'0'", 0, 3, true);

        // Runs the pending loads before the drawables are checked.
        idle();
        for (ImageView picture : new ImageView[]{three.posterPic1, three.posterPic2, three.posterPic3,
                four.posterPic1, four.posterPic2, four.posterPic3, four.posterPic4}) {
            // Every slot, including those that were given a URL, still holds the placeholder
            // resource.
            assertEquals(R.drawable.view_pic_placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }
}
