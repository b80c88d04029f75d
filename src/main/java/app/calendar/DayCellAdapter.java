/*
 * Binds the month grid built by CalendarFragment to day cells, one per list entry, where 0 marks
 * an empty padding cell. Each cell shows its number, uses black text when it is today's day in
 * this adapter's month, and shows a filled circle when it is the selected day. Taps report the day
 * number to the DayClickListener.
 */
package app.calendar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

import java.util.Calendar;
import java.util.List;

public class DayCellAdapter extends RecyclerView.Adapter<DayCellAdapter.DayViewHolder> {

    /**
     * Month (1-12), used only to decide which cell is today.
     */
    private int month;
    private int selectedDay;
    private List<Integer> days;
    private Activity activity;
    private DayClickListener calendarTabs;

    public DayCellAdapter(int month, int selectedDay, List<Integer> dayList, Activity activity,DayClickListener calendarTabs) {
        this.days = dayList;
        this.month = month;
        this.selectedDay = selectedDay;
        this.activity = activity;
        this.calendarTabs = calendarTabs;
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public ImageView dayCircle;
        public DayViewHolder(ViewGroup v) {
            super(v);
            dayText = (TextView) v.findViewById(R.id.name);
            dayCircle = (ImageView) v.findViewById(R.id.circle_day);
        }
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, final int position) {
        int day = days.get(position);

        Calendar cal = Calendar.getInstance();

        holder.dayText.setText(day == 0 ? StringDecoder.decode(new byte[]{}) : String.valueOf(day));
        // Padding cells keep their place in the grid, so weekday columns stay aligned, but they
        // are not drawn.
        holder.itemView.setVisibility(day == 0 ? View.INVISIBLE : View.VISIBLE);

        // Only the day and the month are compared with the device's current date.
        if(cal.get(Calendar.DATE) == day && (cal.get(Calendar.MONTH)  + 1) == month ) {
            holder.dayText.setTextColor(ContextCompat.getColor(activity, R.color.black));
        } else {
            holder.dayText.setTextColor(ContextCompat.getColor(activity, R.color.PrimaryTextColor));
        }

        holder.dayCircle.setImageResource(day == selectedDay ? R.drawable.circle_day_chosen : R.drawable.circle_day);

        holder.dayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // day is captured at each bind, so a recycled holder reports the value from its
                // latest bind.
                calendarTabs.onDayClick(view, day);
            }
        });
    }

    @Override
    public DayCellAdapter.DayViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.cell_day, parent, false);
        // Each cell gets one sixth of the RecyclerView's measured height so the six week rows fill
        // it; for example, 600 px gives 100 px cells.
        int parentHeight = parent.getMeasuredHeight();
        int numberOfRows = 6;
        v.getLayoutParams().height = (int) (parentHeight / numberOfRows);

        return new DayViewHolder(v);
    }

    /**
     * Rebinds every cell so the old circle is cleared and the new one is drawn.
     */
    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public interface DayClickListener {
        public void onDayClick(View dayText, int dayNumber);
    }
}
