/*
 * Maps layout ids and root tags to the generated binding classes, and variable ids to names.
 * getLayoutId returns 0 for a tag it does not know, and getDataBinder returns null for a layout id
 * it does not know, so the id from one must have a case in the other. convertBrIdToString reads
 * the InnerBrLookup table by index. The class holds no state, so instances are interchangeable.
 */
package android.databinding;

import com.sybenia.android.R;
import com.sybenia.android.binding.ActivityLoginBinding;
import com.sybenia.android.binding.EnToImgBinding;
import com.sybenia.android.binding.EnToZhBinding;
import com.sybenia.android.binding.FragmentRegisterDoneBinding;
import com.sybenia.android.binding.FragmentRegisterPhoneBinding;
import com.sybenia.android.binding.FragmentZhToEnBinding;
import com.sybenia.android.binding.ImgToEnBinding;
import com.sybenia.android.binding.RecyclerBookGridItemBinding;
import com.sybenia.android.binding.RecyclerGridTradeItemBinding;
import com.sybenia.android.binding.RecyclerHomeTradeItemBinding;
import com.sybenia.android.binding.RecyclerUnitGridItemBinding;
import com.sybenia.android.binding.WordsLearnBinding;

/**
 * Joins the app's binding layouts to the binding classes in com.sybenia.android.binding, as the
 * data-binding compiler generates it. DataBindingUtil reads the root tag of a layout
 * (layout/..._0) through getLayoutId, then asks getDataBinder for that layout's binding.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    /**
     * Each case hands the view and component to the static bind of one binding class. The layout
     * name and the class name do not always share a stem: R.layout.fragment_test_review gives
     * EnToImgBinding, and R.layout.fragment_test_choice gives FragmentZhToEnBinding.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // The case labels need R.layout fields that are compile-time constants, which the R class
        // of an application module provides.
        switch (layoutId) {
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.fragment_register_phone:
                return FragmentRegisterPhoneBinding.bind(view, bindingComponent);
            case R.layout.fragment_register_done:
                return FragmentRegisterDoneBinding.bind(view, bindingComponent);
            case R.layout.fragment_test_review:
                return EnToImgBinding.bind(view, bindingComponent);
            case R.layout.fragment_test_reset:
                return EnToZhBinding.bind(view, bindingComponent);
            case R.layout.fragment_test_listen:
                return ImgToEnBinding.bind(view, bindingComponent);
            case R.layout.fragment_learn_words:
                return WordsLearnBinding.bind(view, bindingComponent);
            case R.layout.fragment_test_choice:
                return FragmentZhToEnBinding.bind(view, bindingComponent);
            case R.layout.recycler_book_grid_item:
                return RecyclerBookGridItemBinding.bind(view, bindingComponent);
            case R.layout.recycler_grid_trade_item:
                return RecyclerGridTradeItemBinding.bind(view, bindingComponent);
            case R.layout.recycler_home_trade_item:
                return RecyclerHomeTradeItemBinding.bind(view, bindingComponent);
            case R.layout.recycler_unit_grid_item:
                return RecyclerUnitGridItemBinding.bind(view, bindingComponent);
        }
        // Any layout id without a case, such as a layout that has no binding, gets null, and the
        // caller receives no binding.
        return null;
    }

    /**
     * No binding layout has a merge root, so none binds several root views.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout whose root carries this tag; the tags are the ones the binding classes check.
     */
    int getLayoutId(String tag) {
        // Switching on a null String throws NullPointerException, so a view without a tag has to
        // be turned away here, before the switch.
        if (tag == null) {
            return 0;
        }
        // Matching is on the exact tag text, and tag and resource name can differ. For example,
        // "layout/fragment_en_to_img_0" yields R.layout.fragment_test_review. A tag added here
        // needs a matching case in getDataBinder, or binding returns null.
        switch (tag) {
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/fragment_register_phone_0":
                return R.layout.fragment_register_phone;
            case "layout/fragment_register_done_0":
                return R.layout.fragment_register_done;
            case "layout/fragment_en_to_img_0":
                return R.layout.fragment_test_review;
            case "layout/fragment_en_to_zh_0":
                return R.layout.fragment_test_reset;
            case "layout/fragment_img_to_en_0":
                return R.layout.fragment_test_listen;
            case "layout/fragment_words_learn_0":
                return R.layout.fragment_learn_words;
            case "layout/fragment_zh_to_en_0":
                return R.layout.fragment_test_choice;
            case "layout/recycler_book_grid_item_0":
                return R.layout.recycler_book_grid_item;
            case "layout/recycler_grid_trade_item_0":
                return R.layout.recycler_grid_trade_item;
            case "layout/recycler_home_trade_item_0":
                return R.layout.recycler_home_trade_item;
            case "layout/recycler_unit_grid_item_0":
                return R.layout.recycler_unit_grid_item;
        }
        // An unknown tag gives 0, which is not a valid resource id, so the caller can tell it
        // apart from a real layout.
        return 0;
    }

    /**
     * The bounds check covers both ends. With the nine keys below, id 7 gives "unit", while -1 or
     * 9 gives null instead of throwing ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Variable ids as the callers pass them to setVariable: 1 book, 6 trade, 7 unit, and one id
     * for the view mode of each test and learning binding.
     */
    private static class InnerBrLookup {
        /**
         * The array index is the variable id, so inserting or removing a name shifts the id of
         * every name after it.
         */
        static String[] sKeys = new String[]{
                "_all",
                "book",
                "enToImg",
                "enToZh",
                "imgToEn",
                "wordsLearn",
                "trade",
                "unit",
                "zhToEn"};
    }
}
