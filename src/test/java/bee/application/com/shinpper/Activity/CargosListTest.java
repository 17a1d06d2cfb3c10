/*
 * Robolectric tests of the cargo category picker. A tap on a first-level category either opens its
 * second level or, when there is none, finishes with that category. The back key steps up a level
 * before it closes the screen. Each test waits for the first level to show in recycle_province
 * before touching it.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CargosListTest extends AppTest {

    /** A first-level category, then one of its second level, returns both. */
    @Test
    public void firstThenSecondLevel() {
        CargosList_ cargos = start(CargosList_.class);
        View list = cargos.findViewById(R.id.recycle_province);
        waitFor(() -> texts(list).contains("建材"));
        tap(list, "建材");
        tap(list, "水泥");
        // Picking the second level finishes the screen at once with RESULT_OK, with both names as
        // the extras first and second.
        Intent result = shadowOf(cargos).getResultIntent();
        assertTrue(cargos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cargos).getResultCode());
        assertEquals("建材", result.getStringExtra("first"));
        assertEquals("水泥", result.getStringExtra("second"));
    }

    /** The back key goes from the second level to the first and closes at the first; a category without a second level returns alone. */
    @Test
    public void levelsAndBackKey() {
        CargosList_ cargos = start(CargosList_.class);
        View list = cargos.findViewById(R.id.recycle_province);
        waitFor(() -> texts(list).contains("建材"));
        assertEquals("建材 日用百货 机械设备 电子产品 其他", names(list));
        tap(list, "日用百货");
        assertEquals("服装鞋帽 食品饮料 家居用品", names(list));
        pressBack(cargos);
        // Back from the second level must not finish; it restores the first-level list exactly.
        assertFalse(cargos.isFinishing());
        assertEquals("建材 日用百货 机械设备 电子产品 其他", names(list));
        tap(list, "其他");
        assertTrue(cargos.isFinishing());
        assertEquals("其他", shadowOf(cargos).getResultIntent().getStringExtra("first"));
        // A category without a second level sets no second extra at all, not an empty string.
        assertNull(shadowOf(cargos).getResultIntent().getStringExtra("second"));

        // A fresh screen checks that back at the first level cancels.
        CargosList_ closed = start(CargosList_.class);
        pressBack(closed);
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    /**
     * Flattens row texts for comparison, e.g. 建材 and 日用百货 on separate lines become "建材 日用百货".
     */
    private static String names(View list) {
        return texts(list).trim().replaceAll("\\s+", " ");
    }
}
