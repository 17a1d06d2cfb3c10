/*
 * Checks OrderInfoStatus lookups both ways (code to name and name to code) and the default of 待确认
 * or 0 for codes and names it lacks.
 */
package bee.application.com.shinpper.Bean;

import bee.application.com.shinpper.Utils.JFIllegalParamException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class OrderInfoStatusTest {

    @Test
    public void namesAndCodesLookEachOtherUpAndFallBackToConfirming() {
        // Each code pairs with the name at the same index, and the loop checks all three lookups
        // for every pair.
        String[] names = {"待确认", "报价中", "待分配", "待付款", "待指派司机", "待装货", "运输中", "已到达", "已收货", "完成", "取消审核中", "已取消"};
        int[] codes = {0, 1, 16, 128, 256, 512, 4096, 32768, 262144, 268435456, 536870912, 1073741824};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(names[i], OrderInfoStatus.getNameByCode("" + codes[i]));
            assertEquals(codes[i], OrderInfoStatus.getCodeByName(names[i]));
            assertEquals(names[i], OrderInfoStatus.CONFIRMING.nameOf(codes[i], 0));
        }
        // Unknown or empty codes fall back to 待确认, and unknown or empty names to 0.
        assertEquals("待确认", OrderInfoStatus.getNameByCode("2"));
        assertEquals("待确认", OrderInfoStatus.getNameByCode(""));
        assertEquals(0, OrderInfoStatus.getCodeByName("已完成"));
        assertEquals(0, OrderInfoStatus.getCodeByName(""));
        // nameOf maps 4 to 待分配, yet throws on 2, where getNameByCode falls back instead.
        assertEquals("待分配", OrderInfoStatus.CONFIRMING.nameOf(4, 0));
        assertThrows(JFIllegalParamException.class, () -> OrderInfoStatus.CONFIRMING.nameOf(2, 0));
    }
}
