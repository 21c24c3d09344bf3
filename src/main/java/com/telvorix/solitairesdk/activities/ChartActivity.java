/*
 * Shows one statistic of the current game as a line chart, with high, average and low series,
 * optional running averages, a time period choice (game, day, week, month), and zoom and scroll
 * seek bars. onCreate binds the views, reads the intent extras and restores saved state.
 * onEngineLoaded supplies the game id. runQueryAndUpdateChart runs only once the chart, game id
 * and stats data id are all known; it reads a cursor on the io scheduler, builds three
 * ChartValueEntrySets, picks axis formatters and a marker from the stat's data type, and then
 * posts the chart update to the UI thread. Checkbox clicks rebuild the drawn series from the
 * entries already loaded, while period clicks query again; useCurrentState makes the next load
 * keep the restored zoom instead of the per-period default.
 */
package com.telvorix.solitairesdk.activities;

import database.DeleteStatsSubscriber;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.p;
import com.github.mikephil.charting.components.s_2;

import com.github.mikephil.charting.data.e;

import com.github.mikephil.charting.data.g_2;

import com.github.mikephil.charting.formatter.a_2;
import com.github.mikephil.charting.interfaces.datasets.b;
import com.github.mikephil.charting.utils.h;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.activities.fragments.ChartMarkerViewMoney;
import com.telvorix.solitairesdk.activities.fragments.ChartMarkerViewNormal;
import com.telvorix.solitairesdk.activities.fragments.ChartMarkerViewTime;
import com.telvorix.solitairesdk.activities.fragments.ChartValueEntrySet;
import com.telvorix.solitairesdk.activities.fragments.ChartXAxisValueFormatterDate;
import com.telvorix.solitairesdk.activities.fragments.ChartYAxisValueFormatterMoney;
import com.telvorix.solitairesdk.activities.fragments.ChartYAxisValueFormatterTime;
import com.telvorix.solitairesdk.activities.fragments.LineChartModded;
import com.telvorix.solitairesdk.activities.fragments.LineSeeker;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.SolitaireData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.internal.util.InternalObservableUtils;
import rx.internal.util.ScalarSynchronousObservable;
import rx.schedulers.Schedulers;

import stats.StatsList;

/**
 * The activity is its own listener for the period labels, the four checkboxes, both seek bars and
 * the chart's LineSeeker callback, so every UI event passes through the methods below.
 */
public class ChartActivity extends GameActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, LineSeeker {

	/**
	 * onSaveInstanceState writes under these keys the period ordinal, the raw seek bar progress
	 * values and the checkbox states; onCreate and onRestoreInstanceState read the same keys back.
	 */
	private static final String BUNDLE_KEY_TIME_PERIOD = "ChartActivity.timePeriod";
	private static final String BUNDLE_KEY_HIGH = "ChartActivity.HIGH";
	private static final String BUNDLE_KEY_AVERAGE = "ChartActivity.AVERAGE";
	private static final String BUNDLE_KEY_LOW = "ChartActivity.LOW";
	private static final String BUNDLE_KEY_RUNNING_AVERAGE = "ChartActivity.RUNNING_AVERAGE";
	private static final String BUNDLE_KEY_SCROLL = "ChartActivity.SCROLL";
	private static final String BUNDLE_KEY_ZOOM = "ChartActivity.ZOOM";

	/**
	 * When the stats data id extra equals this value, the title becomes placeholder text and the
	 * query handler draws 50 random rows instead of reading the database.
	 */
	public final static int testingStatsDataIdMessage = -2;
	/**
	 * Intent extra names: the first carries the stats data id (the default is -1 when absent), the
	 * second the text shown as the stats type title.
	 */
	public final static String statsDataIdMessageName = "com.telvorix.solitairesdk.chartStatsDataIdMessage";
	public final static String statsTypeMessageName = "com.telvorix.solitairesdk.statsTypeMessage";

	private TextView gameName;
	private TextView statsType;

	private TextView periodGame;
	private TextView periodDay;
	private TextView periodWeek;
	private TextView periodMonth;

	private CheckBox highCheckbox;
	private CheckBox averageCheckbox;
	private CheckBox lowCheckbox;
	private CheckBox runningAverageCheckbox;

	private SeekBar scrollBar;
	private SeekBar zoomBar;

	/**
	 * The default period is day; none makes runQueryAndUpdateChart return without querying.
	 */
	private TimePeriod timePeriod = TimePeriod.day;
	/**
	 * Set by onRestart, onRestoreInstanceState and a non-null bundle in onCreate; the next
	 * successful load then reapplies the zoom bar position instead of the per-period default, and
	 * clears the flag.
	 */
	private boolean useCurrentState = false;

	private LineChartModded chart = null;

	/**
	 * Replaced together on each non-empty query result; createAndSetupLineData reads all three, so
	 * it must run only after a load has filled them.
	 */
	private ChartValueEntrySet highValueEntries;
	private ChartValueEntrySet averageValueEntries;
	private ChartValueEntrySet lowValueEntries;

	/**
	 * -1 means not known yet: gameId arrives in onEngineLoaded and statsDataId comes from the
	 * intent, and the query is skipped until both are set.
	 */
	private int gameId = -1;
	private int statsDataId = -1;

	/**
	 * Count of high entries from the last non-empty load. It is a float so 1 /
	 * numberOfLoadedValues divides in floating point; zero disables scrolling and zooming.
	 */
	private float numberOfLoadedValues = 0;

	/**
	 * Bounds over the checked value series, recomputed by createAndSetupLineData; lowestValue and
	 * circleDiameter decide how far updateYAxisSpaceFromStatsDataHeight lowers the y axis.
	 */
	private float highestValue = 0;
	private float lowestValue = 0;
	private float circleDiameter = 0;

	public ChartActivity() {
		super();
	}

	/**
	 * Builds all six series (values and running average for high, average and low) and styles
	 * each, but adds only the checked ones. It also recomputes lowestValue and highestValue over
	 * the added value series; for example, high spanning 40..90 and low spanning 5..30, both
	 * checked, give 5 and 90.
	 */
	private e createAndSetupLineData() {
		g_2 highValues = new g_2(highValueEntries.getValues(), "High Values");
		setupDataSetStylingHighValues(highValues);

		g_2 highValuesRunningAverage = new g_2(highValueEntries.getRunningAverage(), "High Values running average");
		setupDataSetStylingRunningAverage(highValuesRunningAverage);

		g_2 averageValues = new g_2(averageValueEntries.getValues(), "Average values");
		setupDataSetStylingAverageValues(averageValues);

		g_2 averageValuesRunningAverage = new g_2(averageValueEntries.getRunningAverage(), "Average values running average");
		setupDataSetStylingRunningAverage(averageValuesRunningAverage);

		g_2 lowValues = new g_2(lowValueEntries.getValues(), "Low values");
		setupDataSetStylingLowValues(lowValues);

		g_2 lowValuesRunningAverage = new g_2(lowValueEntries.getRunningAverage(), "Low values running average");
		setupDataSetStylingRunningAverage(lowValuesRunningAverage);

		final List<b> dataSets = new ArrayList<>();

		// circleDiameter is twice the F value of the high series; all three value series get the
		// same styling, so one series serves for all.
		circleDiameter = highValues.F * 2;

		//ToDo: make more generic. Put all sets in a List or HashSet and iterate through the list.
		lowestValue = Long.MAX_VALUE;
		highestValue = Long.MIN_VALUE;
		// The bounds start at the extreme long values so the first checked series replaces them;
		// both callers check isAnyValueSelected before this runs.
		if (highCheckbox.isChecked()) {
			dataSets.add(highValues);
			if (lowestValue > highValueEntries.getLowestValue()) {
				lowestValue = highValueEntries.getLowestValue();
			}
			if (highestValue < highValueEntries.getHighestValue()) {
				highestValue = highValueEntries.getHighestValue();
			}
		}
		if (averageCheckbox.isChecked()) {
			dataSets.add(averageValues);
			if (lowestValue > averageValueEntries.getLowestValue()) {
				lowestValue = averageValueEntries.getLowestValue();
			}
			if (highestValue < averageValueEntries.getHighestValue()) {
				highestValue = averageValueEntries.getHighestValue();
			}
		}
		if (lowCheckbox.isChecked()) {
			dataSets.add(lowValues);
			if (lowestValue > lowValueEntries.getLowestValue()) {
				lowestValue = lowValueEntries.getLowestValue();
			}
			if (highestValue < lowValueEntries.getHighestValue()) {
				highestValue = lowValueEntries.getHighestValue();
			}
		}
		// A running-average series is added only when the running-average box and the box of its
		// own series are both checked, so checking running average alone adds nothing.
		if (runningAverageCheckbox.isChecked()) {
			if (highCheckbox.isChecked()) {
				dataSets.add(highValuesRunningAverage);
			}
			if (averageCheckbox.isChecked()) {
				dataSets.add(averageValuesRunningAverage);
			}
			if (lowCheckbox.isChecked()) {
				dataSets.add(lowValuesRunningAverage);
			}
		}

		// Start with empty bounds, then let the line data compute them from its data sets
		final e lineData = new e();
		lineData.a = -Float.MAX_VALUE;
		lineData.b = Float.MAX_VALUE;
		lineData.c = -Float.MAX_VALUE;
		lineData.d = Float.MAX_VALUE;
		lineData.e = -Float.MAX_VALUE;
		lineData.f = Float.MAX_VALUE;
		lineData.g = -Float.MAX_VALUE;
		lineData.h = Float.MAX_VALUE;
		lineData.i = dataSets;
		lineData.a();

		for (b set : dataSets) {
			((g_2) set).j = false;
		}
		return lineData;
	}

	/**
	 * Scroll bar position as a fraction; with the max of 10000, a progress of 2500 gives 0.25.
	 */
	private float getScroll() {
		return ((float) scrollBar.getProgress()) / ((float) scrollBar.getMax());
	}

	/**
	 * The running-average box is left out because it draws nothing unless one of these three is
	 * checked.
	 */
	private boolean isAnyValueSelected() {
		return (highCheckbox.isChecked() || averageCheckbox.isChecked() || lowCheckbox.isChecked());
	}

	@Override
	public void onClick(View v) {
		// Checkbox clicks only filter the already loaded entries, with no new query. Period clicks
		// underline the chosen label, clear the other three and query again, because the entries
		// are grouped by period.
		switch (v.getId()) {
			case R.id.high_checkbox:
				updateDisplayedValues();
				break;

			case R.id.average_checkbox:
				updateDisplayedValues();
				break;

			case R.id.low_checkbox:
				updateDisplayedValues();
				break;

			case R.id.running_average_checkbox:
				updateDisplayedValues();
				break;

			case R.id.period_day:
				timePeriod = TimePeriod.day;
				setUnderline(periodDay);
				removeUnderline(periodGame);
				removeUnderline(periodWeek);
				removeUnderline(periodMonth);
				runQueryAndUpdateChart();
				break;

			case R.id.period_game:
				timePeriod = TimePeriod.game;
				setUnderline(periodGame);
				removeUnderline(periodDay);
				removeUnderline(periodWeek);
				removeUnderline(periodMonth);
				runQueryAndUpdateChart();
				break;

			case R.id.period_week:
				timePeriod = TimePeriod.week;
				setUnderline(periodWeek);
				removeUnderline(periodGame);
				removeUnderline(periodDay);
				removeUnderline(periodMonth);
				runQueryAndUpdateChart();
				break;

			case R.id.period_month:
				timePeriod = TimePeriod.month;
				setUnderline(periodMonth);
				removeUnderline(periodGame);
				removeUnderline(periodDay);
				removeUnderline(periodWeek);
				runQueryAndUpdateChart();
				break;

			default:
				// Every view registered with this listener has a case above, so any other id
				// throws.
				throw new UnsupportedOperationException("Click not handled!");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Views and the chart are bound before state is restored and before the final query. That
		// query does nothing unless onEngineLoaded has already set gameId.
		super.onCreate(savedInstanceState);

		// Binding views
		setContentView(2131558462);
		gameName = (TextView) findViewById(R.id.chart_game_name);
		statsType = (TextView) findViewById(R.id.chart_stats_type);

		periodGame = (TextView) findViewById(R.id.period_game);
		periodGame.setOnClickListener(this);
		periodDay = (TextView) findViewById(R.id.period_day);
		periodDay.setOnClickListener(this);
		periodWeek = (TextView) findViewById(R.id.period_week);
		periodWeek.setOnClickListener(this);
		periodMonth = (TextView) findViewById(R.id.period_month);
		periodMonth.setOnClickListener(this);

		highCheckbox = (CheckBox) findViewById(R.id.high_checkbox);
		highCheckbox.setOnClickListener(this);
		averageCheckbox = (CheckBox) findViewById(R.id.average_checkbox);
		averageCheckbox.setOnClickListener(this);
		lowCheckbox = (CheckBox) findViewById(R.id.low_checkbox);
		lowCheckbox.setOnClickListener(this);
		runningAverageCheckbox = (CheckBox) findViewById(R.id.running_average_checkbox);
		runningAverageCheckbox.setOnClickListener(this);

		scrollBar = (SeekBar) findViewById(R.id.chart_seek_bar_scroll);
		zoomBar = (SeekBar) findViewById(R.id.chart_seek_bar_zoom);

		// A max of 10000 lets the zoom and scroll fractions move in steps of 0.0001.
		scrollBar.setMax(10000);
		zoomBar.setMax(10000);
		scrollBar.setOnSeekBarChangeListener(this);
		zoomBar.setOnSeekBarChangeListener(this);

		//Set correct title when testing with mock data.
		final Intent intent = getIntent();
		final int testingId = intent.getIntExtra(statsDataIdMessageName, -1);
		// The extra is read again below into statsDataId; here it only chooses between the
		// placeholder title and the stats type text from the intent.
		if (testingId == testingStatsDataIdMessage) {
			statsType.setText("Placeholder for testing. Please fix if you see me when not testing!");
		} else {
			statsType.setText(intent.getStringExtra(statsTypeMessageName));
		}

		// Setting up the chart
		chart = (LineChartModded) findViewById(R.id.stats_chart);
		chart.setLineSeeker(this);
		setupChart();

		// Get statsDataId
		statsDataId = getIntent().getIntExtra(statsDataIdMessageName, -1);

		// setProgress calls made here reach onProgressChanged with fromUser false, so they move
		// the bars without zooming; the restored zoom is applied by the first load because
		// useCurrentState is set.
		if (savedInstanceState != null) {
			useCurrentState = true;
			// The period is stored as an ordinal, so reordering TimePeriod would restore a
			// different period from an older bundle.
			timePeriod = TimePeriod.values()[savedInstanceState.getInt(BUNDLE_KEY_TIME_PERIOD)];
			zoomBar.setProgress(savedInstanceState.getInt(BUNDLE_KEY_ZOOM));
			scrollBar.setProgress(savedInstanceState.getInt(BUNDLE_KEY_SCROLL));
			highCheckbox.setChecked(savedInstanceState.getBoolean(BUNDLE_KEY_HIGH));
			averageCheckbox.setChecked(savedInstanceState.getBoolean(BUNDLE_KEY_AVERAGE));
			lowCheckbox.setChecked(savedInstanceState.getBoolean(BUNDLE_KEY_LOW));
			runningAverageCheckbox.setChecked(savedInstanceState.getBoolean(BUNDLE_KEY_RUNNING_AVERAGE));
		}

		//underline coresponding TimePeriod TextView
		switch (timePeriod) {
			case day:
				setUnderline(periodDay);
				break;
			case game:
				setUnderline(periodGame);
				break;
			case month:
				setUnderline(periodMonth);
				break;
			case week:
				setUnderline(periodWeek);
				break;
			// With none, no label is underlined and the query below returns at once.
			case none:
				//do nothing
				break;
		}

		//run query
		runQueryAndUpdateChart();
	}

	/**
	 * Records the game id, posts the game name update to the UI thread and then queries, because
	 * gameId was the last missing guard value.
	 */
	@Override
	public void onEngineLoaded(SolitaireGameEngine engine) {
		// Get GameId
		gameId = engine.getSolitaireGame().getGameId();

		// Set gameName
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//TODO: Look into making the GameInfo query into a Cursor instead
				gameName.setText(DatabaseUtils.GameInfo.getById(gameId).getNameResource());
			}
		});
		runQueryAndUpdateChart();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags act; calls from setSeekBars, setZoomBarPercentage and state restore pass
		// fromUser false, so moving the bars in code does not feed back into the chart. A progress
		// of 5000 gives a position of 0.5.
		if (fromUser) {
			float position = ((float) progress) / seekBar.getMax();//Range from 0 to 1
			switch (seekBar.getId()) {
				case R.id.chart_seek_bar_zoom:
					setChartZoom(position);
					break;

				case R.id.chart_seek_bar_scroll:
					// Scrolling is ignored while nothing is loaded.
					if (numberOfLoadedValues > 0)
						chart.moveViewToXPercent(position);
					break;

				default:
					throw new UnsupportedOperationException("onProgressChanged not handled!");
			}
		}
	}

	@Override
	public void onRestart() {
		// On return from another activity, the next load keeps the current zoom bar setting.
		super.onRestart();
		useCurrentState = true;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the same keys as onCreate, so the period, the bars and the checkboxes end up as
		// saved even if onCreate got no bundle.
		timePeriod = TimePeriod.values()[savedInstanceState.getInt(BUNDLE_KEY_TIME_PERIOD)];
		zoomBar.setProgress(savedInstanceState.getInt(BUNDLE_KEY_ZOOM));
		scrollBar.setProgress(savedInstanceState.getInt(BUNDLE_KEY_SCROLL));
		highCheckbox.setChecked(savedInstanceState.getBoolean(BUNDLE_KEY_HIGH));
		averageCheckbox.setChecked(savedInstanceState.getBoolean(BUNDLE_KEY_AVERAGE));
		lowCheckbox.setChecked(savedInstanceState.getBoolean(BUNDLE_KEY_LOW));
		runningAverageCheckbox.setChecked(savedInstanceState.getBoolean(BUNDLE_KEY_RUNNING_AVERAGE));
		useCurrentState = true;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Seek bars are saved as raw progress, not fractions; both have a max of 10000, so the
		// values restore as they were.
		savedInstanceState.putInt(BUNDLE_KEY_TIME_PERIOD, timePeriod.ordinal());
		savedInstanceState.putInt(BUNDLE_KEY_ZOOM, zoomBar.getProgress());
		savedInstanceState.putInt(BUNDLE_KEY_SCROLL, scrollBar.getProgress());
		savedInstanceState.putBoolean(BUNDLE_KEY_HIGH, highCheckbox.isChecked());
		savedInstanceState.putBoolean(BUNDLE_KEY_AVERAGE, averageCheckbox.isChecked());
		savedInstanceState.putBoolean(BUNDLE_KEY_LOW, lowCheckbox.isChecked());
		savedInstanceState.putBoolean(BUNDLE_KEY_RUNNING_AVERAGE, runningAverageCheckbox.isChecked());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		//do nothing
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		//do nothing
	}

	private void removeUnderline(TextView textView) {
		// Clears only the underline bit and keeps the other paint flags.
		textView.setPaintFlags(textView.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
	}

	private void runQueryAndUpdateChart() {
		// All four preconditions must hold; onCreate, onEngineLoaded and the period clicks each
		// call this, and the last caller to make them true starts the load.
		if (chart == null || gameId == -1 || statsDataId == -1 || timePeriod == TimePeriod.none) {
			return;
		}
		if (!isAnyValueSelected()) {
			chart.clear();
			return;
		}

		final Observable cursor = SolitaireData.get().getOrderedListOfScoresAndTimeForGameTypeAndStatsDataId(gameId, statsDataId);
		final Scheduler scheduler = Schedulers.io();
		// Both branches subscribe on the io scheduler; take(1) keeps only the first emitted
		// result, so later emissions do not redraw the chart.
		Observable threadedCursor =
				(cursor instanceof ScalarSynchronousObservable ? ((ScalarSynchronousObservable) cursor)
						.scalarScheduleOn(scheduler) : cursor.subscribeOn(scheduler))
						.take(1);

		Action1<Object> onNext = new Action1<Object>() {
			@Override
			public void call(Object object) {
				// Runs on the io scheduler's thread, which is why every chart update below is
				// posted with runOnUiThread.
				call((StatsList.Query) object);
			}

			public void call(StatsList.Query result) {
				Cursor actualCursor = null;

				// Makes 50 rows with a value in 0..99 and a non-decreasing time that starts at 1
				// and grows by a random gap below Integer.MAX_VALUE each row.
				if (statsDataId == testingStatsDataIdMessage) {
					// Generate mock data for testing
					final MatrixCursor mockCursor = new MatrixCursor(new String[]{"value", "time"});
					final Random random = new Random();
					final int numberOfEntries = 50;
					Object[] rowContent = {1L, 1L};
					for (int i = 0; i < numberOfEntries; i++) {
						//TODO change generator to also fill other values
						rowContent[0] = random.nextInt(100);
						while ((int) rowContent[0] < 0) {
							rowContent[0] = random.nextInt(100);
						}
						long gap = random.nextInt(Integer.MAX_VALUE);
						rowContent[1] = (long) rowContent[1] + gap;
						mockCursor.addRow(rowContent);
					}
					actualCursor = mockCursor;
				} else {
					// Run the query directly on the readable database
					final DeleteStatsSubscriber.DatabaseQuery query = (DeleteStatsSubscriber.DatabaseQuery) result;
					final DeleteStatsSubscriber database = query.db;
					if (database.transactions.get() != null) {
						throw new IllegalStateException("Cannot execute observable query in a transaction.");
					}
					System.nanoTime();
					final SQLiteDatabase readableDatabase = database.openHelper.getReadableDatabase();
					final String[] queryArguments = query.args;
					actualCursor = readableDatabase.rawQuery(query.sql, queryArguments);
				}

				// A null or empty cursor takes the else branch, which resets the bars and clears
				// the chart.
				if (actualCursor != null && actualCursor.moveToFirst()) {
					//Add data from cursor to data set entries
					highValueEntries = new ChartValueEntrySet(ChartValueEntrySet.StoredValueType.high);
					highValueEntries.addDataFromCursor(actualCursor, timePeriod);

					averageValueEntries = new ChartValueEntrySet(ChartValueEntrySet.StoredValueType.average);
					averageValueEntries.addDataFromCursor(actualCursor, timePeriod);

					lowValueEntries = new ChartValueEntrySet(ChartValueEntrySet.StoredValueType.low);
					lowValueEntries.addDataFromCursor(actualCursor, timePeriod);

					actualCursor.close();

					//Set X axis labels
					final AxisBase xAxis = chart.getXAxis();
					// game and none label x with a_2 built from the axis; day, week and month use
					// a date formatter given the period and the first high timestamp.
					if (timePeriod == TimePeriod.game || timePeriod == TimePeriod.none) {
						xAxis.f = new a_2(xAxis.m);
					} else {
						xAxis.f = new ChartXAxisValueFormatterDate(timePeriod, highValueEntries.getFirstValueTimestamp());
					}

					// Set before the line data and the UI-thread zoom code, which divide by it;
					// only the high series' size is used.
					numberOfLoadedValues = highValueEntries.getValues().size();
					final e lineData = createAndSetupLineData();
                    /*Based on data type change y-axis label format.
                        Data types:
                         - Money
                         - Number of points
                         - Time
                     */
					final AxisBase yAxis = chart.getAxisLeft();

					// The first column of the first row picks the format: the two time types get
					// time labels and a time marker, bank balance, winnings and profit get money
					// ones, and any other type or no row gets a_2 and the normal marker. The
					// cursor is closed in every case.
					final Cursor statsDataTypesCursor = SolitaireData.get().getDataTypesId(statsDataId);
					if (statsDataTypesCursor.moveToFirst()) {
						if (statsDataTypesCursor.getInt(0) == DatabaseUtils.StatDataType.TIME_ELAPSED.getId() || statsDataTypesCursor.getInt(0) == DatabaseUtils.StatDataType.TIME_ELAPSED_PER_LEVEL.getId()) {
							yAxis.f = new ChartYAxisValueFormatterTime();

							chart.setMarker(new ChartMarkerViewTime(ChartActivity.this, 2131558463, chart));
						} else if (statsDataTypesCursor.getInt(0) == DatabaseUtils.StatDataType.BANK_BALANCE.getId() || statsDataTypesCursor.getInt(0) == DatabaseUtils.StatDataType.WINNINGS.getId() || statsDataTypesCursor.getInt(0) == DatabaseUtils.StatDataType.PROFIT.getId()) {
							yAxis.f = new ChartYAxisValueFormatterMoney();

							chart.setMarker(new ChartMarkerViewMoney(ChartActivity.this, 2131558463, chart));
						} else {
							yAxis.f = new a_2(yAxis.m);

							chart.setMarker(new ChartMarkerViewNormal(ChartActivity.this, 2131558463, chart));
						}
					} else {
						yAxis.f = new a_2(yAxis.m);

						chart.setMarker(new ChartMarkerViewNormal(ChartActivity.this, 2131558463, chart));
					}
					statsDataTypesCursor.close();

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							chart.setData((e) lineData);

							// Force the chart to redraw
							chart.invalidate();

							// Default zoom shows a fixed number of values per period: game 20, day
							// 7, month 12, week 8 (none stays 0). For day with 70 loaded values,
							// the zoom bar goes to 7/70 = 0.1 (progress 1000), scroll goes to the
							// right end, and setChartZoom(0.1) zooms by 10, because 0.1 > 1/70.
							if (!useCurrentState) {
								//TODO: Extract magic numbers to constants/resources.
								float numberOfValuesOnZoom = 0;
								switch (timePeriod) {
									case game:
										numberOfValuesOnZoom = 20;
										break;
									case day:
										numberOfValuesOnZoom = 7;
										break;
									case month:
										numberOfValuesOnZoom = 12;
										break;
									case week:
										numberOfValuesOnZoom = 8;
										break;
								}
								setSeekBars(((numberOfValuesOnZoom / numberOfLoadedValues)), 1);
								setZoomNumberOfValues(numberOfValuesOnZoom);
							} else {
								// Reapplies the restored zoom bar position, then clears the flag
								// so later period changes use the defaults again.
								setChartZoom(((float) zoomBar.getProgress()) / zoomBar.getMax());
								useCurrentState = false;
							}
							// Spacing runs after setData so it measures the new axis.
							updateChartSpacing();
						}
					});
				} else {
					//remove all values.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							//ToDo: These instructions show a bug where old text is not overwritten.
							setSeekBars((float) 1, (float) 1);
							chart.clear();
						}
					});
				}
			}
		};

		// Subscribe with the result handler; errors are not handled
		Action1<Throwable> onError = InternalObservableUtils.ERROR_NOT_IMPLEMENTED;
		threadedCursor.subscribe(onNext, onError);
	}

	/**
	 * position is the fraction of loaded values to show, and the zoom scale is its inverse: 0.5
	 * gives 2. Positions at or below 1/N, including 0, are clamped to show a single value; with N
	 * = 50, a position of 0.01 sets the bar to 0.02 (progress 200) and zooms by 50. The label
	 * offset is updated even when nothing is loaded.
	 */
	private void setChartZoom(float position) {
		if (numberOfLoadedValues > 0) {
			if (position > 1 / numberOfLoadedValues) {
				chart.resetAndSetZoom(1 / position, getScroll());
			} else {
				setZoomBarPercentage(1 / numberOfLoadedValues);
				chart.resetAndSetZoom(numberOfLoadedValues, getScroll());
			}
		}
		updateStatsTypeOffset();
	}

	/**
	 * Declared by LineSeeker, the interface through which the chart received this activity in
	 * onCreate. position1 is the zoom fraction and position2 the scroll fraction, so 1 puts scroll
	 * at the right end.
	 */
	@Override
	public void setSeekBars(float position1, float position2) {
		setZoomBarPercentage(position1);
		scrollBar.setProgress(Math.round(scrollBar.getMax() * position2));
		scrollBar.invalidate();
	}

	private void setUnderline(TextView textView) {
		// Sets only the underline bit, keeping the other paint flags.
		textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	/**
	 * Scaling on the y axis is turned off, so zoom is horizontal only, and the y range is handled
	 * by updateYAxisSpaceFromStatsDataHeight.
	 */
	private void setupChart() {
		//Style chart
		chart.getLegend().e = Color.WHITE;//Change axis labels and legend
		chart.setGridBackgroundColor(ContextCompat.getColor(this, 2131099739));
		chart.getDescription().f = "";
		//Legend
		chart.getLegend().a = false;
		//XAxis
		p xAxis = chart.getXAxis();
		xAxis.e = ContextCompat.getColor(this, 2131099739);
		xAxis.o = 1;
		xAxis.p = true;//Draw a line on the left so that you know where the points at the very left of the graph are located on your y-axis.
		//YAxis
		chart.getAxisRight().a = false;

		s_2 axisLeft = chart.getAxisLeft();
		axisLeft.s = true;
		axisLeft.e = ContextCompat.getColor(this, 2131099739);
		//Turn off zoom on y-axis.
		chart.setScaleYEnabled(false);
	}

	/**
	 * The three value series share their colours and differ only in the drawable assigned at the
	 * end.
	 */
	private void setupDataSetStylingAverageValues(g_2 dataSet) {
		//Style data set of LineGraph
		dataSet.f(ContextCompat.getColor(this, 2131099740));
		dataSet.e(ContextCompat.getColor(this, 2131099735));
		dataSet.E = ContextCompat.getColor(this, 2131099740);
		dataSet.B = true;
		dataSet.y = ContextCompat.getDrawable(this, 2131230951);
	}

	private void setupDataSetStylingHighValues(g_2 dataSet) {
		//Style data set of LineGraph
		dataSet.f(ContextCompat.getColor(this, 2131099740));
		dataSet.e(ContextCompat.getColor(this, 2131099735));
		dataSet.E = ContextCompat.getColor(this, 2131099740);
		dataSet.B = true;
		dataSet.y = ContextCompat.getDrawable(this, 2131231940);
	}

	private void setupDataSetStylingLowValues(g_2 dataSet) {
		//Style data set of LineGraph
		dataSet.f(ContextCompat.getColor(this, 2131099740));
		dataSet.e(ContextCompat.getColor(this, 2131099735));
		dataSet.E = ContextCompat.getColor(this, 2131099740);
		dataSet.B = true;
		dataSet.y = ContextCompat.getDrawable(this, 2131232091);
	}

	/**
	 * Running averages get their own colour for both calls but no drawable and no B flag, unlike
	 * the value series.
	 */
	private void setupDataSetStylingRunningAverage(g_2 dataSet) {
		//Style data set of LineGraph
		dataSet.f(ContextCompat.getColor(this, R.color.chartRunningAverage));//LegendText
		dataSet.e(ContextCompat.getColor(this, R.color.chartRunningAverage));//RunningAverageLine
		dataSet.E = ContextCompat.getColor(this, 2131099740);
	}

	/**
	 * Converts a fraction to rounded progress, so 1/70 of 10000 (142.86) becomes 143;
	 * onProgressChanged ignores it because it is not from the user.
	 */
	private void setZoomBarPercentage(float percentage) {
		zoomBar.setProgress(Math.round(zoomBar.getMax() * percentage));
		zoomBar.invalidate();
	}

	/**
	 * Turns a count into a fraction, so 12 of 48 values gives 0.25; with nothing loaded the
	 * quotient is not finite, but setChartZoom skips zooming then.
	 */
	private void setZoomNumberOfValues(float numberOfValues) {
		setChartZoom(numberOfValues / numberOfLoadedValues);
	}

	/**
	 * The y range is set first because the label offset reads the chart's recalculated offsets.
	 */
	private void updateChartSpacing() {
		updateYAxisSpaceFromStatsDataHeight();
		updateStatsTypeOffset();
	}

	/**
	 * Redraws from the loaded entries without querying; it returns while nothing is loaded and
	 * clears the chart when no value series is checked.
	 */
	private void updateDisplayedValues() {
		if (numberOfLoadedValues < 1)
			return;
		if (!isAnyValueSelected()) {
			chart.clear();
			return;
		}

		final e lineData = createAndSetupLineData();
		chart.setData(lineData);
		chart.invalidate();
		updateChartSpacing();
	}

	/**
	 * Places the stats type label over the chart: the left margin is the viewport's left edge plus
	 * 5 dp, and the bottom margin is the viewport's d minus its bottom edge.
	 */
	private void updateStatsTypeOffset() {
		ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) statsType.getLayoutParams();
		//Update offset
		chart.calculateOffsets();//Make sure that the chart is not rendered with old values
		chart.invalidate();//Causes chart to render

		// The marginDps are converted from dps to pixels by multiplying with the result of the
		// following formula: display DPI / 160 The result of that is the scale/density
		float marginDps = 5;
		float scale = getResources().getDisplayMetrics().densityDpi / 160f;
		// At a densityDpi of 480, scale is 3, so the 5 dp add 15 px to the left edge.
		marginParams.leftMargin = Math.round((chart.getViewPortHandler().b.left + marginDps * scale));

		h viewPortHandler = chart.getViewPortHandler();
		marginParams.bottomMargin = Math.round((viewPortHandler.d - viewPortHandler.b.bottom));

		statsType.setLayoutParams(marginParams);
		statsType.invalidate();
	}

	/**
	 * Lowers the axis minimum by the label height plus one circle, in axis units. For example, a
	 * height of 600 with yAxis.x of 100 gives 6 px per unit; a 40 px label plus an 8 px circle is
	 * 8 units, so lowestValue 20 gives w = 12, and with yAxis.v of 90, x becomes 78.
	 */
	private void updateYAxisSpaceFromStatsDataHeight() {
		final AxisBase yAxis = chart.getAxisLeft();
		// u is cleared and the chart notified before reading yAxis.x, so the height math uses the
		// chart's own value rather than one left by the previous call.
		yAxis.u = false;

		chart.notifyDataSetChanged();

		//Nothing to adjust without an axis range, a measured chart or selected values
		if (yAxis.x == 0 || chart.getHeight() == 0 || !isAnyValueSelected()) {
			return;
		}
		float pixelsPerAxisValue = chart.getHeight() / yAxis.x;
		//Leave room below the lowest value for the stats type label and a data point circle
		final float temp_value = lowestValue - ((float) (statsType.getHeight() + circleDiameter) / pixelsPerAxisValue);
		yAxis.u = true;
		yAxis.w = temp_value;
		yAxis.x = Math.abs(yAxis.v - temp_value);
		chart.invalidate();
	}

	/**
	 * Stored in the bundle by ordinal; none disables querying and the default zoom.
	 */
	public enum TimePeriod {
		game, day, week, month, none
	}

}
