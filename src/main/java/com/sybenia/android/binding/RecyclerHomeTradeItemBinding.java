/*
 * Fills a home-screen trade card from a Trade's background colour string, image reference, title
 * and subtitle. setTrade() stores the trade and ORs in dirty bit 0x1, and invalidateAll() sets
 * 0x2. executeBindings() clears the flags under the lock and, when either bit is set, reads the
 * trade once. It parses the colour for the root's background, uses the image or a fixed fallback
 * URL when the image is empty, and writes both texts.
 */
package com.sybenia.android.binding;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenia.android.api.model.Trade;
import com.sybenia.android.ui.viewmode.WordsLearnViewMode;

import me.nereo.common_view_lib.SquareImageView;

public class RecyclerHomeTradeItemBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final SquareImageView tradeImage;
    private final TextView titleText;
    private final TextView subtitleText;
    // variables
    private com.sybenia.android.api.model.Trade trade;

    public RecyclerHomeTradeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.tradeImage = (SquareImageView) bindings[1];
        this.tradeImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RecyclerHomeTradeItemBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/recycler_home_trade_item_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new RecyclerHomeTradeItemBinding(bindingComponent, root);
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 6 selects setTrade; every other id is refused with false.
            case 6 :
                setTrade((Trade) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTrade(Trade Trade) {
        this.trade = Trade;
        synchronized(this) {
            // ORing keeps a pending 0x2, so one pass covers both requests.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String tradeSubtitle = null;
        java.lang.String tradeBackground = null;
        // Stays 0 when the trade or its background is null, so the root then receives a drawable
        // of colour 0, which is fully transparent.
        int tradeBackgroundColorParsed = 0;
        // This local hides the view field of the same name, so the view is reached below as
        // this.tradeImage.
        java.lang.String tradeImage = null;
        java.lang.String tradeImageAndFlagUrl = null;
        java.lang.String tradeTitle = null;
        boolean android_text_TextUtilsIsEmptyTradeImage = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The trade is read once after the flags are cleared; a setTrade() during this pass sets
        // 0x1 again and schedules another pass.
        com.sybenia.android.api.model.Trade trade = this.trade;

        // Inside this block Color.parseColor throws IllegalArgumentException for a string it
        // cannot read. trade.background must therefore be null (no colour) or a colour such as
        // "#RRGGBB" or a named colour.
        if ((dirtyFlags & 0x3L) != 0) {
                if (trade != null) {
                    // read trade.subtitle
                    tradeSubtitle = trade.subtitle;
                    // read trade.background
                    tradeBackground = trade.background;
                    // read trade.image
                    tradeImage = trade.image;
                    // read trade.title
                    tradeTitle = trade.title;
                }


                // read Color.parseColor(trade.background)
                if (tradeBackground != null) {
                    // Example: "#80FF0000" parses to the int 0x80FF0000, whose top byte 0x80 gives
                    // a roughly half-opaque red.
                    tradeBackgroundColorParsed = Color.parseColor(tradeBackground);
                }
            // read TextUtils.isEmpty(trade.image)
            android_text_TextUtilsIsEmptyTradeImage = TextUtils.isEmpty(tradeImage);
            if ((dirtyFlags & 0x3L) != 0) {
                if(android_text_TextUtilsIsEmptyTradeImage) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // TextUtils.isEmpty is true for null as well as "", so a null trade, a null image and an
        // empty image all select the fixed fallback URL.
        if ((dirtyFlags & 0x3L) != 0) {

                // fall back to a default image when trade.image is empty
                tradeImageAndFlagUrl = android_text_TextUtilsIsEmptyTradeImage ? "http://a.hiphotos.baidu.com/image/pic/item/bd3eb13533fa828bd6ea96e2ff1f4134960a5ae1.jpg" : tradeImage;
        }
        // Example: a trade with background "#FF0000", image "" and title "A" gives a red root, the
        // fallback image and the title text "A".
        if ((dirtyFlags & 0x3L) != 0) {
            // setBackground needs API 16

            if(getBuildSdkInt() >= 16) {
                this.rootLayout.setBackground(android.databinding.adapters.Converters.convertColorToDrawable(tradeBackgroundColorParsed));
            }

            // Below API 16 the background is left as it was, but the image and both texts are
            // still updated.
            WordsLearnViewMode.loadImage(this.tradeImage, tradeImageAndFlagUrl);
            this.titleText.setText(tradeTitle);
            this.subtitleText.setText(tradeSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
