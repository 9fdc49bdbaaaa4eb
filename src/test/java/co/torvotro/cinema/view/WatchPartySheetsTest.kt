/*
 * Shows each watch-party bottom sheet in a fresh AppCompatActivity and clicks its views to check
 * input limits. shown commits the dialog at once and idles the main looper, so the sheet's view
 * and binding exist before the test reads them. The create sheet's member count is pushed past
 * both ends. The join sheet is first given a code that is not 10 characters and then one that is.
 */
package co.torvotro.cinema.view

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import co.torvotro.cinema.view.dialogs.CreateWatchPartyBottomSheet
import co.torvotro.cinema.view.dialogs.JoinWatchPartyBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Watch party: a room holds 2 to 50 members; a join code is exactly 10 characters. */
@RunWith(RobolectricTestRunner::class)
class WatchPartySheetsTest {

    private fun <T : DialogFragment> shown(sheet: T): T {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        sheet.show(activity.supportFragmentManager, null)
        // show only schedules the fragment transaction; this runs it now so the binding is set.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun theMemberLimitStaysBetweenTwoAndFifty() {
        val binding = shown(CreateWatchPartyBottomSheet()).binding!!
        // Twenty clicks on imageView are enough to reach the floor of 2, where imageView is
        // disabled.
        repeat(20) { binding.imageView.performClick() }
        assertEquals("2", binding.subtitleText.text.toString())
        assertFalse(binding.imageView.isEnabled)
        // Sixty clicks are more than the 48 steps from 2 to 50, so the count must stop at 50;
        // playIcon is then disabled and imageView enabled again.
        repeat(60) { binding.playIcon.performClick() }
        assertEquals("50", binding.subtitleText.text.toString())
        assertFalse(binding.playIcon.isEnabled)
        assertTrue(binding.imageView.isEnabled)
    }

    @Test
    fun onlyATenCharacterCodeStartsAJoin() {
        val sheet = shown(JoinWatchPartyBottomSheet())
        val binding = sheet.binding!!
        // The code is 9 characters inside spaces, 11 in all, so it is not 10 whether trimmed or
        // not; a null connect state shows no join began.
        binding.editText.setText(" abcde1234 ")
        binding.submitButton.performClick()
        assertNull(sheet.viewModel.value.connectStateView.value)
        // Exactly 10 characters passes the check, which the connect state then shows by being set.
        binding.editText.setText("abcde12345")
        binding.submitButton.performClick()
        // Without a signed-in user the join is refused through the connect state.
        assertEquals(false, sheet.viewModel.value.connectStateView.value?.first)
    }
}
