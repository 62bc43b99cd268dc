/*
 * Robolectric tests of the doctor's prescription data, run as account 13800000002 on a fresh
 * ScreenBackend: adding, renaming and deleting categories, and searching, creating, editing,
 * deleting and importing the saved prescriptions inside them. A screen started by a tap is built
 * from the started intent, and its result is handed back with receiveResult, so the calling screen
 * sees what the child set. Dialog fragments are found in the support fragment manager after idling
 * the main looper. List contents are read by laying out each RecyclerView and collecting texts
 * from its rendered rows. The seed holds one category, 脾胃方, row 191, with one prescription, 四君子汤,
 * row 192.
 */
package com.ralvidex.guohao.ui.mine.doctorData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.recipe.RecipeActivity;
import com.ralvidex.guohao.view.tdialog.AddCategoryDialog;
import com.ralvidex.guohao.view.tdialog.AddMedicineDialog;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 医师数据库: prescription categories and the saved prescriptions in them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class DoctorDataTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000002");
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void aCategoryIsAddedWithItsCount() throws Exception {
        DoctorDataActivity data = Robolectric.buildActivity(DoctorDataActivity.class).setup().get();
        RecyclerView list = data.findViewById(R.id.recycle_list);
        ScreenBackend.waitFor(() -> shown(list, R.id.title_tv).equals(Collections.singletonList("脾胃方")));
        // An empty name and a sixteen-character name are each refused with their own toast; the
        // list is only checked to change after the third, valid name.
        nameCategory(data, data.findViewById(R.id.new_prescription), "");
        assertEquals("请输入处方分类名称", ShadowToast.getTextOfLatestToast());
        nameCategory(data, data.findViewById(R.id.new_prescription), "一二三四五六七八九十一二三四五六");
        assertEquals("处方分类名称过长", ShadowToast.getTextOfLatestToast());
        nameCategory(data, data.findViewById(R.id.new_prescription), "养心方");
        // The new category is listed ahead of the seeded one.
        ScreenBackend.waitFor(() -> shown(list, R.id.title_tv).equals(Arrays.asList("养心方", "脾胃方")));
        // count_tv shows each category's prescription count: 0 for the new one and 1 for 脾胃方.
        assertEquals(Arrays.asList("0份处方", "1份处方"), shown(list, R.id.count_tv));
    }

    @Test
    public void aCategoryIsRenamedThenDeletedWithItsPrescriptions() throws Exception {
        DoctorDataActivity data = Robolectric.buildActivity(DoctorDataActivity.class).setup().get();
        RecyclerView list = data.findViewById(R.id.recycle_list);
        ScreenBackend.waitFor(() -> shown(list, R.id.title_tv).equals(Collections.singletonList("脾胃方")));
        // Editing opens the same dialog already filled with the current name, which nameCategory
        // returns.
        assertEquals("脾胃方", nameCategory(data, list.getChildAt(0).findViewById(R.id.tv_modify), "健脾方"));
        ScreenBackend.waitFor(() -> shown(list, R.id.title_tv).equals(Collections.singletonList("健脾方")));
        assertEquals("健脾方", ScreenBackend.row("rx_categories", 191).get("name"));
        ScreenBackend.tap(list.getChildAt(0).findViewById(R.id.tv_delete));
        // After the confirm dialog, deleting category 191 must also remove its prescription, 192.
        confirm(data);
        ScreenBackend.waitFor(() -> shown(list, R.id.title_tv).isEmpty());
        assertNull(ScreenBackend.row("rx_categories", 191));
        assertNull(ScreenBackend.row("prescriptions", 192));
    }

    @Test
    public void aSavedPrescriptionIsFoundByName() throws Exception {
        PrescriptionListActivity rx = openCategory(Robolectric.buildActivity(DoctorDataActivity.class).setup().get());
        RecyclerView list = rx.findViewById(R.id.rv_item);
        ((EditText) rx.findViewById(R.id.et_search)).setText("六君");
        // A search with no match leaves one placeholder row. It has no title_tv, so shown reads
        // the row's own text.
        ScreenBackend.waitFor(() -> shown(list, R.id.title_tv).equals(Collections.singletonList("暂无数据")));
        ((EditText) rx.findViewById(R.id.et_search)).setText("四君");
        ScreenBackend.waitFor(() -> shown(list, R.id.title_tv).equals(Collections.singletonList("四君子汤")));
    }

    @Test
    public void aSavedPrescriptionIsCreatedWithPickedHerbs() throws Exception {
        PrescriptionListActivity rx = openCategory(Robolectric.buildActivity(DoctorDataActivity.class).setup().get());
        ScreenBackend.tap(rx.findViewById(R.id.add_prescription));
        Intent add = shadowOf(rx).getNextStartedActivity();
        PrescriptionDetailActivity detail = Robolectric.buildActivity(PrescriptionDetailActivity.class, add).setup().get();
        // Saving is refused first for a missing name and then for having no herbs, each with its
        // own toast.
        ScreenBackend.tap(detail.findViewById(R.id.tv_right));
        assertEquals("请输入处方名字", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_prescription_2)).setText("黄芪汤");
        ScreenBackend.tap(detail.findViewById(R.id.tv_right));
        assertEquals("请添加药材", ShadowToast.getTextOfLatestToast());
        // pickHerbs returns only after all eight herbs have loaded, so the search below narrows a
        // full list.
        MedicinalListActivity herbs = pickHerbs(detail);
        RecyclerView herbList = herbs.findViewById(R.id.medicinal_list);
        ((EditText) herbs.findViewById(R.id.et_search)).setText("黄芪");
        ScreenBackend.waitFor(() -> shown(herbList, R.id.name_tv).equals(Collections.singletonList("黄芪")));
        ScreenBackend.clickRow(herbList, 0);
        returnHerbs(detail, herbs);
        // The newly picked herb appears in the detail list with a weight of 10g.
        assertEquals(Collections.singletonList("10g  修改"), shown(detail.findViewById(R.id.recyclerView), R.id.count_tv));
        ScreenBackend.tap(detail.findViewById(R.id.tv_right));
        ScreenBackend.waitFor(detail::isFinishing);
        // Robolectric does not pass a finished screen's result on by itself, so the detail's
        // result is handed to the list, which then shows the new prescription first.
        shadowOf(rx).receiveResult(add, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        ScreenBackend.waitFor(() -> shown(rx.findViewById(R.id.rv_item), R.id.title_tv).equals(Arrays.asList("黄芪汤", "四君子汤")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSavedPrescriptionIsEditedKeepingItsSourceThenDeleted() throws Exception {
        PrescriptionListActivity rx = openCategory(Robolectric.buildActivity(DoctorDataActivity.class).setup().get());
        RecyclerView list = rx.findViewById(R.id.rv_item);
        ScreenBackend.clickRow(list, 0);
        Intent open = shadowOf(rx).getNextStartedActivity();
        PrescriptionDetailActivity detail = Robolectric.buildActivity(PrescriptionDetailActivity.class, open).setup().get();
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        ScreenBackend.waitFor(() -> shown(items, R.id.name_tv).equals(Arrays.asList("党参", "白术", "茯苓", "甘草")));
        MedicinalListActivity herbs = pickHerbs(detail);
        // The picker ticks the herbs already in the prescription, in the picker's own row order
        // rather than the prescription's.
        assertEquals(Arrays.asList("党参", "甘草", "白术", "茯苓"), ticked(herbs.findViewById(R.id.medicinal_list)));
        returnHerbs(detail, herbs);
        ScreenBackend.clickRow(items, 1);
        // Clicking row 1 opens the weight dialog, where 12 is entered and confirmed.
        AddMedicineDialog weight = dialog(detail, AddMedicineDialog.class);
        ((EditText) weight.requireView().findViewById(R.id.et_medicine_num)).setText("12");
        ScreenBackend.tap(weight.requireView().findViewById(R.id.dialog_tv_right));
        ScreenBackend.tap(detail.findViewById(R.id.tv_right));
        ScreenBackend.waitFor(detail::isFinishing);
        // The save keeps the prescription's source and stores weight 12 on the first of its saved
        // items.
        Map<String, Object> saved = ScreenBackend.row("prescriptions", 192);
        assertEquals("《太平惠民和剂局方》", saved.get("source"));
        assertEquals("12", ((List<Map<String, Object>>) saved.get("items")).get(0).get("weight"));

        // The detail's result is handed back so the list reloads before its row is deleted.
        shadowOf(rx).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        ScreenBackend.tap(list.getChildAt(0).findViewById(R.id.tv_delete));
        confirm(rx);
        ScreenBackend.waitFor(() -> shown(list, R.id.title_tv).equals(Collections.singletonList("暂无数据")));
        assertNull(ScreenBackend.row("prescriptions", 192));
    }

    @Test
    public void aSavedPrescriptionIsImportedIntoANewOne() throws Exception {
        ScreenBackend.defines();
        // RecipeActivity is opened as if from a chat, with targetId 1.
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), RecipeActivity.class).putExtra("targetId", 1);
        RecipeActivity recipe = Robolectric.buildActivity(RecipeActivity.class, chat).setup().get();
        ScreenBackend.tap(recipe.findViewById(R.id.tv_import_recipe));
        Intent toData = shadowOf(recipe).getNextStartedActivity();
        DoctorDataActivity data = Robolectric.buildActivity(DoctorDataActivity.class, toData).setup().get();
        PrescriptionListActivity rx = openCategory(data);
        // openCategory only peeked, so the list's intent is still queued; get takes it here so
        // that receiveResult can match it.
        Intent toList = shadowOf(data).getNextStartedActivity();
        // tv_import finishes the list with a result. Passing that result to the data screen makes
        // the data screen finish, and its own result then fills the recipe.
        ScreenBackend.tap(((RecyclerView) rx.findViewById(R.id.rv_item)).getChildAt(0).findViewById(R.id.tv_import));
        ScreenBackend.waitFor(rx::isFinishing);
        shadowOf(data).receiveResult(toList, shadowOf(rx).getResultCode(), shadowOf(rx).getResultIntent());
        assertTrue(data.isFinishing());
        shadowOf(recipe).receiveResult(toData, shadowOf(data).getResultCode(), shadowOf(data).getResultIntent());
        // The recipe's total counts the four imported herbs and adds up their weights.
        assertEquals("总计 4 味药材，总重 33.0g", ((TextView) recipe.findViewById(R.id.tv_recipe_count)).getText().toString());
    }

    /** Opens the only category, 脾胃方, and waits for its prescription; the list's intent stays readable. */
    private static PrescriptionListActivity openCategory(DoctorDataActivity data) throws Exception {
        RecyclerView categories = data.findViewById(R.id.recycle_list);
        // Waiting for exactly one item makes sure the seeded category has loaded before it is
        // clicked.
        ScreenBackend.waitFor(() -> categories.getAdapter().getItemCount() == 1);
        ScreenBackend.clickRow(categories, 0);
        // peek leaves the intent queued, so a caller can still take it with get, as the import
        // test does.
        Intent intent = shadowOf(data).peekNextStartedActivity();
        PrescriptionListActivity rx = Robolectric.buildActivity(PrescriptionListActivity.class, intent).setup().get();
        ScreenBackend.waitFor(() -> shown(rx.findViewById(R.id.rv_item), R.id.title_tv).equals(Collections.singletonList("四君子汤")));
        return rx;
    }

    /** Taps the button, types the name in the category dialog and confirms; returns the text the dialog opened with. */
    private static String nameCategory(FragmentActivity activity, View button, String name) {
        ScreenBackend.tap(button);
        View dialog = dialog(activity, AddCategoryDialog.class).requireView();
        EditText field = dialog.findViewById(R.id.et_name);
        // The text the dialog opened with is read before it is overwritten, so a rename can be
        // checked against the old name.
        String before = field.getText().toString();
        field.setText(name);
        ScreenBackend.tap(dialog.findViewById(R.id.dialog_tv_right));
        return before;
    }

    private static MedicinalListActivity pickHerbs(PrescriptionDetailActivity detail) throws Exception {
        ScreenBackend.tap(detail.findViewById(R.id.add_medicine));
        // peek leaves the intent queued, so returnHerbs can later take the same intent with get
        // for receiveResult.
        MedicinalListActivity herbs = Robolectric.buildActivity(MedicinalListActivity.class, shadowOf(detail).peekNextStartedActivity()).setup().get();
        // Waits until all eight seeded herbs are loaded, before the caller searches or reads
        // ticks.
        ScreenBackend.waitFor(() -> ((RecyclerView) herbs.findViewById(R.id.medicinal_list)).getAdapter().getItemCount() == 8);
        return herbs;
    }

    private static void returnHerbs(PrescriptionDetailActivity detail, MedicinalListActivity herbs) {
        // tv_right sets the picker's result. That result is handed to the detail screen, and then
        // the detail list is laid out so its new rows can be read.
        ScreenBackend.tap(herbs.findViewById(R.id.tv_right));
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), shadowOf(herbs).getResultCode(), shadowOf(herbs).getResultIntent());
        ScreenBackend.layout(detail.findViewById(R.id.recyclerView));
    }

    private static void confirm(FragmentActivity activity) {
        ScreenBackend.tap(dialog(activity, TDialog.class).requireView().findViewById(R.id.dialog_right));
    }

    private static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> kind) {
        // Idling the main looper lets pending fragment transactions run, so that a dialog just
        // shown is in the manager.
        shadowOf(Looper.getMainLooper()).idle();
        // Only fragments of that class with a view count, which skips a dialog that is not
        // displayed; if none is found, get throws.
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> kind.isInstance(f) && f.getView() != null).map(kind::cast).findFirst().get();
    }

    /** The texts a list shows in the view of that id in each row (an empty list's one row: its text). */
    private static List<String> shown(RecyclerView list, int id) {
        // A list that isn't on screen reads as empty, so waitFor can keep polling.
        if (list == null) return Collections.emptyList();
        ScreenBackend.layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row without that id, such as the empty-list placeholder, contributes its own text
            // if it is a TextView.
            View text = row.findViewById(id) != null ? row.findViewById(id) : row;
            if (text instanceof TextView) texts.add(((TextView) text).getText().toString());
        }
        return texts;
    }

    private static List<String> ticked(RecyclerView herbs) {
        ScreenBackend.layout(herbs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < herbs.getChildCount(); i++) {
            View row = herbs.getChildAt(i);
            // Only rows that are currently rendered are seen; each ticked row adds its name, in
            // display order.
            if (((CheckBox) row.findViewById(R.id.select_cb)).isChecked()) names.add(((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        }
        return names;
    }
}
