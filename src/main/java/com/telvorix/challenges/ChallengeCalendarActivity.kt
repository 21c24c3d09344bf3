/*
 * Shows the current month's daily challenges in a calendar where only days up to today can be
 * picked; the picked day is kept in selectedDate, shown as a long localized date and highlighted
 * in the calendar. Play returns that day of the month as the activity result and finishes, and the
 * companion helpers start the screen for a result and read that result back. When opened after a
 * game with the played day, the screen preselects that day and shows the completion popup if the
 * monthly challenge is beaten. Button clicks reach the companion's static handlers through
 * listeners given the activity and an index.
 */
package com.telvorix.challenges

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import calendar.CalendarDay
import com.kizitonwose.calendarview.CalendarView
import com.telvorix.ads.Ivory
import com.telvorix.solitairesdk.databinding.ActivityChallengeCalendarBinding
import com.telvorix.solitairesdk.databinding.CalendarDayLayoutBinding
import com.telvorix.solitairesdk.views.BannerAdView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The daily challenges of this month: pick a day up to today, play its deal or send it to a friend.
 * Play hands the day of the month back to the caller, which starts the challenge.
 */
class ChallengeCalendarActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChallengeCalendarBinding
    private val today: LocalDate = LocalDate.now()
    /**
     * Starts on today; onCreate replaces it with the played day, and onDaySelected replaces it
     * with each tapped day.
     */
    private var selectedDate: LocalDate = today

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChallengeCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Zero, the default when the extra is absent, means the screen was not opened after a
        // game; a positive day is placed in today's month, so a day past that month's length makes
        // withDayOfMonth throw a DateTimeException.
        val playedDay = intent.getIntExtra(EXTRA_PLAYED_DAY, 0)
        if (playedDay > 0) {
            selectedDate = today.withDayOfMonth(playedDay)
        }
        val manager = DailyChallengesManager.getInstance(this)
        binding.checkboxNotify.isChecked = manager.getNotify()
        binding.checkboxNotify.setOnCheckedChangeListener { _, checked -> manager.setNotify(checked) }
        binding.buttonPlay.setOnClickListener(ChallengeClickListener(this, 0))
        binding.buttonChallenge.setOnClickListener(ChallengeClickListener(this, 1))
        binding.buttonCancel.setOnClickListener(ChallengeClickListener(this, 2))
        setupCalendarView()
        // Both run once here so the date text, the friend-challenge button and the progress bar
        // are filled before any tap.
        updateSelection()
        updateProgress()
        Ivory.onBannerLoaded(BannerLoadedHandler(binding.bannerAdView, 0))

        // Only after a game: the popup gets the current month number when the use case reports the
        // monthly challenge beaten.
        if (playedDay > 0 && IsMonthlyChallengeBeatenUseCase(this)()) {
            ChallengeCompletedPopup.show(this, today.monthValue)
        }
    }

    private fun setupCalendarView() {
        val calendarView = binding.calendarView
        // Created once and captured by the day binder, so every bound day cell asks the same
        // instance whether its day is completed.
        val isCompleted = IsChallengeCompletedUseCase(this)
        calendarView.setDayViewResource(R.layout.calendar_day_layout)
        calendarView.setMonthHeaderResource(R.layout.calendar_header_layout)
        calendarView.setDayBinder(object : CalendarView.DayBinder {
            override fun bind(dayView: View, day: CalendarDay) {
                val dayBinding = CalendarDayLayoutBinding.bind(dayView)
                dayBinding.calendarDayText.text = day.value.toString()
                dayBinding.imageTrophy.visibility = if (isCompleted(day)) View.VISIBLE else View.INVISIBLE
                // Checked on every bind, so the highlight follows selectedDate whenever the
                // calendar rebinds its cells.
                dayView.isSelected = day.date == selectedDate
                // Today stays playable; later days are drawn at 40% opacity and get a null click
                // listener, so tapping a future day does nothing.
                val playable = !day.date.isAfter(today)
                dayView.alpha = if (playable) 1f else 0.4f
                dayView.setOnClickListener(if (playable) View.OnClickListener { onDaySelected(day.date) } else null)
            }
        })
        calendarView.setMonthHeaderBinder(`ChallengeCalendarActivity$setupCalendarView$2`(this, calendarView))
        val month = YearMonth.from(today)
        // Start and end are the same month, so the calendar covers only today's month, with weeks
        // beginning on Monday.
        calendarView.setup(month, month, DayOfWeek.MONDAY)
    }

    private fun onDaySelected(date: LocalDate) {
        selectedDate = date
        updateSelection()
        // Rebinds the day cells so the isSelected check in the day binder moves the highlight to
        // the new date.
        binding.calendarView.notifyCalendarChanged()
    }

    private fun updateSelection() {
        binding.textDate.text = selectedDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
        // The friend-challenge button shows only for a day already in that month's progress set;
        // selecting the 5th shows it when getMonthProgress contains 5.
        val completed = DailyChallengesManager.getInstance(this).getMonthProgress(YearMonth.from(selectedDate))
            .contains(selectedDate.dayOfMonth)
        binding.buttonChallenge.visibility = if (completed) View.VISIBLE else View.GONE
    }

    private fun updateProgress() {
        val (completed, max) = GetCurrentMonthProgressUseCase(this)()
        binding.progressBar.max = max
        binding.progressBar.progress = completed
        binding.textProgress.text = "$completed/$max"
        // The trophy is fully opaque only when the completed count equals the maximum, for example
        // 30 of 30.
        binding.imageTrophy.alpha = if (completed == max) 1f else 0.4f
    }

    private fun play() {
        // The result carries only the day of the month, not the month or year.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_DAY, selectedDate.dayOfMonth))
        finish()
    }

    companion object {
        const val REQUEST_CODE = 1002
        private const val EXTRA_SELECTED_DAY = "selected_day"
        private const val EXTRA_PLAYED_DAY = "played_day"

        fun showCalendar(activity: AppCompatActivity) {
            activity.startActivityForResult(Intent(activity, ChallengeCalendarActivity::class.java), REQUEST_CODE)
        }

        /** Opens the calendar on the day just played, showing it done and the monthly trophy when won. */
        fun showCalendarAfterPlaying(activity: Activity, dayOfMonth: Int) {
            activity.startActivityForResult(
                Intent(activity, ChallengeCalendarActivity::class.java).putExtra(EXTRA_PLAYED_DAY, dayOfMonth),
                REQUEST_CODE
            )
        }

        /**
         * All three checks must pass before selectedDate is used to read the day from the result.
         */
        fun shouldStartChallenge(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
            requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null

        /**
         * Yields 0 when the intent or the extra is missing.
         */
        fun selectedDate(data: Intent?): Int = data?.getIntExtra(EXTRA_SELECTED_DAY, 0) ?: 0

        /** Play. */
        @JvmStatic
        fun onFirstViewClick(activity: ChallengeCalendarActivity, view: View) {
            activity.play()
        }

        /** Challenge a friend with the selected day's deal. */
        @JvmStatic
        fun onSecondViewClick(activity: ChallengeCalendarActivity, view: View) {
            // Passes the currently selected date, not today, to the friend challenge.
            ChallengeFriendUseCase().invoke(activity, activity.selectedDate)
        }

        /** Cancel. */
        @JvmStatic
        fun onThirdViewClick(activity: ChallengeCalendarActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onBannerAdLoaded(bannerAdView: BannerAdView?, view: View) {
            // Does nothing when the banner view is null.
            bannerAdView?.setup(view)
        }
    }
}
