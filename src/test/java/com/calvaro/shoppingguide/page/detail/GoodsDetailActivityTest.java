/*
 * Robolectric tests of the goods detail page against a TestServer rule that serves a JSON
 * catalogue. Each test reaches a detail page in one of two ways: by tapping goods in the index's
 * DDQ tab, or by DetailNavigator from a bare activity. In both cases it builds the activity from
 * the intent the caller started, so extras travel exactly as in the app. Assertions then read the
 * page's modules by position: comments at 0, pictures at 1 and 2, and hot sale at 4. Tests also
 * follow the intents the page starts to the comment list, another detail and the share page.
 */
package com.calvaro.shoppingguide.page.detail;

import static com.calvaro.shoppingguide.testing.TestServer.click;
import static com.calvaro.shoppingguide.testing.TestServer.idle;
import static com.calvaro.shoppingguide.testing.TestServer.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvaro.shoppingguide.model.IntentGoodsDetailBean;
import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.testing.TestServer;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.dataoke.shoppingguide.app843866.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    /**
     * This is the URL of goods 1's second picture, given as 1 by 1 in the catalogue.
     */
    private static final String SPACEBALL = "https://assets.alicdn.com/kissy/1.0.0/build/imglazyload/spaceball.gif";

    /**
     * Catalogue: goods 1 has a link, two pictures, 12345 comments with two keywords, and hot sale
     * goods 2. Goods 2 has 9999 comments and a picture with only a height. Goods 3 has an empty
     * detail. Id 9 is absent. The current DDQ round holds goods 1 only.
     */
    @Rule
    public TestServer server = new TestServer("{\"home_categories\": [], \"hot_words\": [], \"float_ads\": [],"
            + "\"goods\": ["
            + "{\"id\": \"1\", \"title\": \"Dress\", \"pic\": \"pic/red.png\", \"price\": \"59.9\"},"
            + "{\"id\": \"2\", \"title\": \"Coat\", \"pic\": \"pic/blue.png\", \"price\": \"199\"},"
            + "{\"id\": \"3\", \"title\": \"Pan\", \"pic\": \"pic/green.png\", \"price\": \"39\"}],"
            + "\"goods_details\": ["
            + "{\"id\": \"1\", \"link\": \"https://shop.example/1\", \"pics\": [{\"url\": \"pic/red.png\", \"width\": 750, \"height\": 500},"
            + "  {\"url\": \"" + SPACEBALL + "\", \"width\": 1, \"height\": 1}],"
            + " \"comments\": {\"totalCount\": 12345, \"name\": \"Li**\", \"hotComment\": \"Nice\","
            + "  \"keywords\": [{\"word\": \"fits\"}, {\"word\": \"soft\"}]}, \"hot_sale\": [\"2\"]},"
            + "{\"id\": \"2\", \"comments\": {\"totalCount\": 9999}, \"pics\": [{\"url\": \"pic/blue.png\", \"height\": 500}]},"
            + "{\"id\": \"3\"}],"
            + "\"ddq_rounds\": [{\"round\": \"10\", \"round_show\": \"10:00\", \"is_current\": 1, \"goods\": [\"1\"]}]}");

    /** Opens the goods' detail as a list does, through DetailNavigator, and lets it load. */
    private GoodsDetailActivity open(String id) {
        // A bare activity stands in for the list, because DetailNavigator only needs something to
        // start from.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
        goods.setId(id);
        goods.setGoodsName("Goods " + id);
        DetailNavigator.open(list, goods);
        return detail(list);
    }

    /** The detail page the activity started, loaded. */
    private static GoodsDetailActivity detail(Activity from) {
        // started(...) yields the intent the first activity launched, so the detail page receives
        // the same INTENT_GOODS extra DetailNavigator put in.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                started(from, GoodsDetailActivity.class)).setup().get();
        // The page is returned only after idle(), so callers assert on the loaded page.
        idle();
        return detail;
    }

    private static View module(Activity detail, int position) {
        // Modules are the ordered children of goods_detail_modules, and the tests rely on that
        // order.
        return ((ViewGroup) detail.findViewById(R.id.goods_detail_modules)).getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsTappedInAListShowsCommentsPicturesByRatioAndHotSaleThatOpensItsGoods() {
        // The DDQ tab shows the current round, whose only goods is goods 1, so the first row opens
        // the Dress.
        IndexActivity index = server.openTab(IndexActivity.TAB_DDQ);
        ((ViewGroup) server.view(R.id.swipe_target)).getChildAt(0).performClick();
        GoodsDetailActivity detail = detail(index);
        assertEquals("Dress", ((TextView) detail.findViewById(R.id.goods_detail_title)).getText().toString());
        View comments = module(detail, 0);
        // 12345 becomes "1.2万" in NumberFormatUtil's way: 12345/1000 is 12 tenths, which shows as
        // 1.2.
        assertEquals("评价（1.2万+）", text(comments, R.id.tv_commonts_counts));
        assertEquals("Li**", text(comments, R.id.tv_name));
        assertEquals("Nice", text(comments, R.id.tv_commonts));
        assertEquals(2, ((ViewGroup) comments.findViewById(R.id.rv_comments_tag)).getChildCount());

        int screenWidth = detail.getResources().getDisplayMetrics().widthPixels;
        // The picture is scaled to the screen width by its 750 by 500 ratio. On a 720 px wide
        // screen, that is 480 px.
        assertEquals(screenWidth * 500 / 750, module(detail, 1).findViewById(R.id.item_graphic_pic).getHeight());
        assertEquals(0, module(detail, 2).findViewById(R.id.item_graphic_pic).getHeight());

        RecyclerView hotSale = (RecyclerView) module(detail, 4).findViewById(R.id.recycler_goods_detail_hot_sale);
        // hot_sale lists only goods 2, so there is exactly one row.
        assertEquals(1, hotSale.getChildCount());
        hotSale.getChildAt(0).performClick();
        IntentGoodsDetailBean opened = (IntentGoodsDetailBean) started(detail, GoodsDetailActivity.class)
                .getSerializableExtra(DetailNavigator.INTENT_GOODS);
        assertEquals("2", opened.getId());
        // These assertions also check the fromType the hot sale list passes and the title from the
        // goods list.
        assertEquals(20011, opened.getFromType());
        assertEquals("Coat", opened.getGoodsName());
    }

    @Test
    public void commentsCardAndItsAllButtonOpenTheGoodsCommentList() {
        GoodsDetailActivity detail = open("1");
        click(module(detail, 0).findViewById(R.id.tv_commonts_all));
        // The "all" button carries the goods id to the comment list.
        assertEquals("1", started(detail, GoodsCommentListActivity.class).getStringExtra(GoodsCommentListActivity.INTENT_GOODS_ID));
        click(module(detail, 0).findViewById(R.id.layout_content));
        // The second check only requires that the content card started a comment list again. It
        // does not check the list's extra.
        started(detail, GoodsCommentListActivity.class);
    }

    @Test
    public void commentsCountBelowTenThousandAndEmptyStateWithoutComments() {
        // 9999 is below 10000, so the count shows in full.
        assertEquals("评价（9999）", text(module(open("2"), 0), R.id.tv_commonts_counts));

        // Goods 3 has no comments, so the empty state replaces the content card.
        View noComments = module(open("3"), 0);
        assertEquals(View.VISIBLE, noComments.findViewById(R.id.layout_no_comments).getVisibility());
        assertEquals(View.GONE, noComments.findViewById(R.id.layout_content).getVisibility());
    }

    @Test
    public void pictureWithoutItsWidthKeepsItsOwnHeight() {
        ImageView picture = (ImageView) module(open("2"), 1).findViewById(R.id.item_graphic_pic);
        // With only a height in the data, the view takes the drawable's own height instead of a
        // ratio.
        assertEquals(picture.getDrawable().getIntrinsicHeight(), picture.getHeight());
    }

    @Test
    public void unknownGoodsShowsTheErrorLayout() {
        // No detail exists for id 9, so the error layout shows.
        assertEquals(View.VISIBLE, open("9").findViewById(R.id.goods_detail_error).getVisibility());
    }

    @Test
    public void shareEntryShowsPostersWithTheLinksQrCodeOrTheErrorImage() throws Exception {
        // Goods 1 has a link and goods 3 has none, which covers both branches of the QR code.
        for (String id : new String[]{"1", "3"}) {
            GoodsDetailActivity detail = open(id);
            detail.findViewById(R.id.goods_detail_share).performClick();
            Activity share = Robolectric.buildActivity(GoodsShareActivity.class, started(detail, GoodsShareActivity.class))
                    .setup().get();
            for (int poster : new int[]{R.id.goods_share_poster_one, R.id.goods_share_poster_three, R.id.goods_share_poster_four}) {
                View posterView = share.findViewById(poster);
                // Each of the three posters shows the title from the goods list.
                assertEquals(id.equals("1") ? "Dress" : "Pan", text(posterView, R.id.tv_goods_name));
                ImageView qr = (ImageView) posterView.findViewById(R.id.img_qr_share);
                if (id.equals("1")) {
                    Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
                    int[] pixels = new int[code.getWidth() * code.getHeight()];
                    code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
                    // The poster's bitmap is decoded with ZXing's reader, so the test checks that
                    // the drawn code really carries goods 1's link.
                    assertEquals("https://shop.example/1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                            new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
                } else {
                    // Without a link, the poster shows the error QR drawable instead of a code.
                    assertEquals(R.drawable.view_error_qr, shadowOf(qr.getDrawable()).getCreatedFromResId());
                }
            }
        }
    }
}
