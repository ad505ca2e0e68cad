package unnamed

import java.util.Calendar

/**
 * Keeps the selected date and builds the items of the shown month.
 */
class MonthCalendarModel(
    private val calendarSource: CalendarSource,
    private val rangeConstraint: RangeConstraint,
    private val dateFormatter: DateFormatter,
    private val monthSetter: MonthSetter,
    private val previousDisabledSetter: MonthSetter,
    private val nextDisabledSetter: MonthSetter,
    private val monthListener: MonthListener
) {

    var initialized = false

    private var currentMonth: CalendarMonth? = null

    private lateinit var monthData: MonthData

    private lateinit var selectedCalendar: SelectedDate

    /** The currently selected calendar date. */
    lateinit var calendar: Calendar
        private set

    private val clock = SystemClock
    val listeners = mutableListOf<(Calendar, Calendar) -> Unit>()


    /**
     * Stores the selection, tells listeners only when confirm is true, then rebuilds the grid for
     * the month of calendar.
     */
    fun setCalendar(calendar: Calendar, confirm: Boolean){

        // Before the first call there is no earlier selection, so listeners get the current clock
        // time as the previous date.
        val previousCalendar = if (this::calendar.isInitialized) this.calendar else clock.now()

        initialized = true

        this.selectedCalendar = calendar.snapshotDate()
        this.calendar = selectedCalendar.toCalendar()

        if (confirm && listeners.isNotEmpty()) {
            // Listeners get a clone, so changes they make do not reach the caller's calendar.
            val newCalendar = calendar.clone() as Calendar
            val newDate = newCalendar.snapshotDate()
            // Listeners are only told about dates inside the allowed range.
            if (!rangeConstraint.isBefore(newDate) && !rangeConstraint.isAfter(newDate)) {
                for (listener in listeners) {
                    listener(previousCalendar, newCalendar)
                }
            }
        }

        // This must run before buildMonthItems, which reads the monthData set here.
        updateCurrentMonth(calendar)

        buildMonthItems(calendar)
    }

    /**
     * @param calendar a date within the calendar month.
     */
    private fun buildMonthItems(calendar: Calendar) {
        dateFormatter.formatMonth(calendar, this.calendar)

        val monthDateRanges = monthData
        val currentlySelectedDate = selectedCalendar

        val monthItems = mutableListOf<MonthItem>()
        val monthCalendar = monthDateRanges.calendar
        val currentMonth = monthCalendar.snapshotMonth()

        val monthDays = monthDateRanges.days
        monthItems.addAll(monthDays.map {
            DayItem(it)
        })

        val firstMonthWeek = monthDays.takeWhile { it != monthDateRanges.firstDay }

        // Add the preceding days/items of a row if the first day of the month does not match the first day of a row.
        monthItems.addAll(firstMonthWeek.map {
            MonthItem.DayOfMonth(it, currentMonth)
        })

        for (i in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            monthCalendar.monthDay = i
            monthItems.add(
                MonthItem.DayOfMonth(
                    monthCalendar.dayOfWeek, currentMonth, dayOfMonth = i,
                    isSelected = (currentlySelectedDate == SelectedDate(monthCalendar.month, i, monthCalendar.year))
                )
            )
        }

        // Figure out how many items/days from the end of the selected month can be shown to
        // ensure a full 7x7 grid.
        if (monthItems.size < 49) {
            val monthDaysEndRange = monthDays.last().nextDayOfWeek()
            // The last item must be a DayOfMonth; a DayItem there throws ClassCastException.
            val lastMonthWeek = (monthItems.last() as MonthItem.DayOfMonth).dayOfWeek.nextDayOfWeek()

            // Get the days of a week starting after the last added day.
            val nextMonthDaysRange = lastMonthWeek.daysOfWeek

            val nextFirstMonthWeekRange = nextMonthDaysRange.takeWhile { it != monthDaysEndRange }

            // Add the remaining days of the last row.
            monthItems.addAll(nextFirstMonthWeekRange.map {
                MonthItem.DayOfMonth(it, currentMonth)
            })
        }

        // Add rows with no actual day data if required to ensure a total row count of 7.
        while (monthItems.size < 49) {
            monthItems.addAll(monthDays.map {
                // A dayOfMonth of -1 marks padding cells with no date.
                MonthItem.DayOfMonth(it, currentMonth, dayOfMonth = -1)
            })
        }

        // The padding loop adds whole batches of monthDays, so the count must land exactly on 49
        // or this throws IllegalStateException.
        check(monthItems.size == 49) { "${monthItems.size} must equal 49" }

        monthSetter.setMonth(monthItems)

        // Update the previous and next buttons depending on the date range.
        val minDate = rangeConstraint.min
        // With no min date, true is passed without checking the range; the next button follows the
        // same rule for max.
        previousDisabledSetter.setMonth(
            if (minDate == null) true else {
                val startOfPreviousMonth = calendar.startOfMonth.snapshotDate()
                !rangeConstraint.isBefore(startOfPreviousMonth)
            })

        val maxDate = rangeConstraint.max
        nextDisabledSetter.setMonth(
            if (maxDate == null) true else {
                val endOfNextMonth = calendar.endOfMonth.snapshotDate()
                !rangeConstraint.isAfter(endOfNextMonth)
            }
        )
    }

    private fun updateCurrentMonth(calendar: Calendar) {
        currentMonth = CalendarMonth(calendar.month, calendar.year)
        monthData = MonthData(calendar)
    }

}
