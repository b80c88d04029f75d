/*
 * Shows one month of the birthday calendar: a 7-column day grid on top and, below it, the cards of
 * players born on the chosen day. The parent tab fragment calls setDate before the view is set up,
 * which fixes this page's month and year and the server date. Picking a day refreshes the card
 * grid, the highlighted cell and the draw button. The button appears only on the server date's own
 * day and only when that date is later than the profile's last reset. A successful draw awards a
 * random listed card and moves the reset time to now.
 */
package app.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import app.market.CardGridAdapter;

import app.activity.AppContainer;
import app.activity.BaseFragment;
import app.activity.CardComparator;
import app.cards.Card;
import app.packs.BelveLinScreen;

import text2.StringDecoder;

import app.util.ChecksumUtil;
import app.util.CollectionUtils;
import app.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class CalendarFragment extends BaseFragment {    

    /**
     * Month and year shown by this page, and the day whose cards are listed; setDate overwrites
     * them.
     */
    private int selectedMonth = 1,selectedYear = 2022, selectedDay = 1;

    /**
     * Server date that gates the draw button; setDate replaces it.
     */
    private CalendarDate selectedDate = new CalendarDate(1, 1, 2022);

    private View okButton;
    private View buttonPanel;
    private CardGridAdapter gridAdapter;
    private DayCellAdapter dayAdapter;

    /**
     * True only while the chosen day is the server date's own day and month, and that date is
     * after the last reset. Dates compare as yyyymmdd integers: 2022-03-05 gives 20220305, which
     * beats a reset on 2022-03-04 (20220304) but not one made later that same day.
     */
    private boolean isFutureDate() {
        if (this.selectedDate.month == this.selectedMonth && this.selectedDate.day == this.selectedDay) {
            long timeMillis = ((MainActivity)activity).getUserProfile().getLastReset();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeMillis);
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow  = cal.get(Calendar.MONTH) + 1;//month start from 0
            int dateNow = cal.get(Calendar.DATE);
            return (selectedDate.year * 10000) + (selectedDate.month * 100) + selectedDate.day >  (yearNow * 10000) + (monthNow * 100) + dateNow;
        }
        return false;
    }

    /**
     * Builds the 42 cells (6 weeks of 7) for the month grid: zeros for the weekdays before the
     * 1st, then 1 to daysInMonth, then zeros to fill. With Sunday as DAY_OF_WEEK 1, a 31-day month
     * starting on Wednesday (4) gives 3 leading zeros, 31 days and 8 trailing zeros.
     */
    private List<Integer> buildMonthDays(int month, int year) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.YEAR, year);
        // Setting the day to 1 before any field is read makes DAY_OF_WEEK describe the month's
        // first day.
        cal.set(Calendar.DATE, 1);
        System.out.println(cal.getTime());
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        System.out.println(dayOfWeek);

        List<Integer> dayList = new ArrayList<>();
        for(int i = 0; i < (dayOfWeek - 1); i++) {
            dayList.add(0);
        }
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        for(int i = 0; i < daysInMonth; i ++) {
            dayList.add(i + 1);
        }

        int finalSize = 7 * 6;
        int missing = finalSize - dayList.size();
        for(int i = 0; i < missing; i++) {
            dayList.add(0);
        }
        return dayList;
    }

    /**
     * Lists cards of players whose birthday falls on day/month. Silver, gold and HERO_CLUB cards
     * are always included; any other type is included only if the user owns it. The result is
     * sorted with CardComparator and may be empty.
     */
    public List<Card> getBirthdayCards(int day, int month) {
        List<Card> birthdayCards = new ArrayList<>();
        AppContainer appComponent = ((MainActivity) activity).getAppComponent();
        Set<Integer> ids = appComponent.getPlayersList().getIdsOnDate(day, month);

        List<Card> ownList = appComponent.getDealer().getOwnedCards();
        for(Card card : appComponent.getDataStore().getCards()) {
            if(ids.contains(card.playerId)) {
                if(card.type == CardType.RARE_SILVER
                        || card.type == CardType.NONRARE_SILVER
                        || card.type == CardType.RARE_GOLD
                        || card.type == CardType.NONRARE_GOLD
                        || card.type == CardType.HERO_CLUB || ownList.contains(card)) {

                    birthdayCards.add(card);
                }
            }
        }

        Collections.sort(birthdayCards, new CardComparator());
        return birthdayCards;
    }

    /**
     * Shows the button panel when isFutureDate holds and clears the click listener otherwise.
     */
    public void updateOkButton() {
        boolean showButton = isFutureDate();
        buttonPanel.setVisibility(showButton ? View.VISIBLE : View.GONE);

        okButton.setOnClickListener(!showButton ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActivity = (MainActivity)CalendarFragment.this.activity;
                List<Card> birthdayCards = getBirthdayCards(CalendarFragment.this.selectedDate.day, CalendarFragment.this.selectedDate.month);
                // With no eligible card the click does nothing, leaving the reset time and the
                // button unchanged.
                if(!birthdayCards.isEmpty()) {
                    Card card = CollectionUtils.pickRandomFromList(birthdayCards, mainActivity.random);
                    ((MainActivity)CalendarFragment.this.activity).getAppComponent().getDealer().addOwnedCard(card);

                    ((MainActivity)CalendarFragment.this.activity).pushDialog(new BelveLinScreen(mainActivity, card));

                    ((MainActivity)CalendarFragment.this.activity).getUserProfile().setLastReset(Calendar.getInstance().getTimeInMillis());
                    // The current time is now the last reset, so isFutureDate compares the server
                    // date against now and hides the button unless that date is still ahead.
                    CalendarFragment.this.updateOkButton();
                }
            }
        });
    }

    public boolean isCurrentMonth() {
        return this.selectedDate.month == this.selectedMonth;
    }

    /**
     * Called before the view is built. selectedDay starts at the server date's day only on the
     * page for that month; other months start on the 1st.
     */
    public void setDate(CalendarDate cd, int month, int year) {
        this.selectedMonth = month;
        this.selectedYear = year;

        this.selectedDate = cd;
        this.selectedDay = isCurrentMonth() ? cd.day : 1;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup)inflater.inflate(R.layout.fragment_calendar_tab, container, false);
    }

    @Override
    public void setupView() {
        okButton = rootView.findViewById(R.id.ok_button);
        buttonPanel = this.rootView.findViewById(R.id.button_panel);
        GridView gridView = (GridView)this.rootView.findViewById(R.id.gridview);
        AppContainer appComponent = ((MainActivity)this.activity).getAppComponent();
        this.rootView.findViewById(R.id.cancel_button).setVisibility(View.GONE);
        ((TextView)this.rootView.findViewById(R.id.ok_button_text)).setText(R.string.calendar_draw_player);
        updateOkButton();

        // Initial card list for the day that starts selected.
        List<Card> cardList = getBirthdayCards(selectedDay, this.selectedMonth);

        this.gridAdapter = new CardGridAdapter(cardList, this.activity, appComponent.getDealer(), gridView);
        gridView.setAdapter(this.gridAdapter);
        ViewUtils.setGridColumnsWithExtra(this.activity, gridView, true);

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, selectedMonth - 1);
        cal.set(Calendar.YEAR, selectedYear);
        cal.set(Calendar.DATE, 1);
        // The month name comes from SimpleDateFormat with a decoded pattern, applied to the 1st of
        // this page's month and year.
        String monthName = (new SimpleDateFormat(StringDecoder.decode(new byte[]{}))).format(cal.getTime());

        ((TextView)this.rootView.findViewById(R.id.month_name)).setText(this.activity.getString(R.string.calendar_birthdays) + StringDecoder.decode(new byte[]{}) + ChecksumUtil.format(monthName) + StringDecoder.decode(new byte[]{}) + selectedYear);

        RecyclerView mRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        // Seven columns match the seven cells per week that buildMonthDays produces.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 7);
        mRecyclerView.setLayoutManager(mLayoutManager);
        this.dayAdapter = new DayCellAdapter(selectedMonth, selectedDay, buildMonthDays(selectedMonth, selectedYear), this.activity, new DayCellAdapter.DayClickListener() {
            @Override
            public void onDayClick(View view, int day) {
                List<Card> cardList = getBirthdayCards(day, CalendarFragment.this.selectedMonth);

                // selectedDay must be updated before updateOkButton so that isFutureDate tests the
                // newly clicked day.
                selectedDay = day;
                CalendarFragment.this.gridAdapter.setCards(cardList);
                CalendarFragment.this.dayAdapter.setSelectedDay(day);
                CalendarFragment.this.updateOkButton();
            }
        });

        mRecyclerView.setAdapter(dayAdapter);
    }
}
