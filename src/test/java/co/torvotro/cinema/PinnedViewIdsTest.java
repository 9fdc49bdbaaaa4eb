/*
 * Plain JUnit tests, with no Robolectric, that hold view ids and layout ids to literal numbers.
 * The two groups sit in separate tests, so a change in either group is reported even when the
 * other group also fails.
 */
package co.torvotro.cinema;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The view and layout ids the code uses as numbers are the ones aapt assigns to their names. */
public class PinnedViewIdsTest {
    @Test
    public void viewIdsHoldTheNumbersTheBindingsUse() {
        assertEquals(2131363170, R.id.toolbar);
        assertEquals(2131362553, R.id.loading);
        assertEquals(2131362931, R.id.rvComments);
        assertEquals(2131361927, R.id.avatar);
        // dataBinding is the id under which BoundLayoutsTest reads each root's binding tag.
        assertEquals(2131362108, R.id.dataBinding);
        assertEquals(2131363083, R.id.profileTab);
    }

    @Test
    public void layoutIdsHoldTheNumbersTheActivitiesBind() {
        assertEquals(2131558428, R.layout.activity_auth);
        assertEquals(2131558429, R.layout.activity_comments);
        assertEquals(2131558430, R.layout.activity_main);
        assertEquals(2131558431, R.layout.activity_player);
        assertEquals(2131558432, R.layout.activity_public);
        assertEquals(2131558562, R.layout.item_add_profile);
    }
}
