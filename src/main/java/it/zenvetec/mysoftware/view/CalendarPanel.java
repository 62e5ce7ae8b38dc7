/*
 * Shows a month grid for picking an appointment day, from the current month up to December ten
 * years ahead. The constructor builds the month and year navigation, a 6x7 table and a confirm
 * button. The navigation listeners update monthChosen and yearChosen and queue refreshTable, which
 * redraws the grid and enables or disables the arrows. MyRenderer paints every cell, and when a
 * cell has focus it enables Confirm Day and resets the pending choice. Confirm Day then validates
 * the cell and stores the result that getSelectDay returns.
 */
package it.zenvetec.mysoftware.view;

import it.zenvetec.mysoftware.model.Day;
import it.zenvetec.mysoftware.model.Month;
import it.zenvetec.mysoftware.model.Today;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Optional;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * A calendar panel.
 */
public class CalendarPanel extends JPanel {

    private static final long serialVersionUID = 103666855547314095L;

    /**
     * Row height is the screen height divided by this; for example, a 1080-pixel screen gives
     * 33-pixel rows.
     */
    private final static int COEF = 32;
    /**
     * The year combo spans the current year plus this many, and refreshTable disables >> on
     * December of the last one.
     */
    private final static int YEARS = 10;
    private final static int COLUMNS = 7;
    /**
     * Six rows of seven always fit a month: in the worst case, 31 days starting in the last
     * column, day 31 lands at cell index 30+6 = 36, which is row 5.
     */
    private final static int ROWS = 6;
    /**
     * Zero-based like Calendar.MONTH, so 11 is December.
     */
    private final static int LAST_MONTH = 11;

    /**
     * Today's calendar is built once when that class loads, so "today" stays fixed for the whole
     * run.
     */
    private static final Today TODAY = Today.getToday(); 

    /* Declare Components */
    private final JButton buttonMonthBefore = new JButton("<<");
    private final JButton buttonMonthNext = new JButton(">>");
    private final JLabel labelMonth = new JLabel();
    private final JComboBox <Integer> comboYear = new JComboBox<>();
    private final DefaultTableModel defaultTable = new DefaultTableModel();
    private final JTable table = new JTable(defaultTable);
    private final JScrollPane scroll = new JScrollPane(table);
    private final JLabel lab = new JLabel("select the day");
    private final JButton confirmDay = new JButton("Confirm Day");

    /**
     * Shared by the listeners, the refreshTable calls and MyRenderer; the arrows keep it within
     * 0..LAST_MONTH and roll the year when they wrap.
     */
    int monthChosen;    //0 -> January ... 11->December
    int yearChosen;     //from the current year

    /**
     * Null until a focused cell is rendered or Confirm Day is pressed; empty means no valid day is
     * chosen, and present holds a future non-festive day at midnight.
     */
    private Optional<GregorianCalendar> selectDay;

    public CalendarPanel() {
        /* initialize the layout */
        final int HEIGHT = (int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight());

        this.setLayout(new BorderLayout());

        /*inizialize month and year chosen to today */
        monthChosen = TODAY.getCurrentMonth();
        yearChosen = TODAY.getCurrentYear();   

        /* the buttonMonthBefore is disabled because the current month is the first one selectable */
        buttonMonthBefore.setEnabled(false);

        /* settaggio del nome del mese */
        labelMonth.setText(Month.values()[monthChosen].name());

        /* Listener */
        //action ButtonMonthBefore
        final JPanel panelLeft = new JPanel();
        panelLeft.add(buttonMonthBefore);
        buttonMonthBefore.addActionListener(e -> {
                // January wraps to December of the previous year; setSelectedItem also fires the
                // combo's listener, which queues its own refresh with the same values.
                if(monthChosen == 0) {
                    monthChosen = LAST_MONTH;
                    yearChosen--;
                    comboYear.setSelectedItem(yearChosen);
                } else {
                    monthChosen--;
                }

                //refresh later on the Event Dispatch Thread
                SwingUtilities.invokeLater(() -> refreshTable(monthChosen, yearChosen));
        });

        //label month
        panelLeft.add(labelMonth);

        //action ButtonMonthNext
        panelLeft.add(buttonMonthNext);
        buttonMonthNext.addActionListener(e -> {
                // December wraps to January of the next year, and the combo is synced as in the <<
                // listener.
                if(monthChosen == LAST_MONTH) {
                    monthChosen = 0;
                    yearChosen++;
                    comboYear.setSelectedItem(yearChosen);
                } else {
                    monthChosen++;
                }

                //refresh later on the Event Dispatch Thread
                SwingUtilities.invokeLater(() -> refreshTable(monthChosen, yearChosen));
        });

        //Add years from today
        for(int i = TODAY.getCurrentYear(); i <= TODAY.getCurrentYear()+YEARS; i++) {
            comboYear.addItem(i);
        }       

        //action comboYear
        comboYear.addActionListener(e -> {
                // Takes the year straight from the combo; the null check skips events fired while
                // nothing is selected.
                if(comboYear.getSelectedItem() != null) {
                    yearChosen = (int)comboYear.getSelectedItem();
                    //refresh later on the Event Dispatch Thread
                    SwingUtilities.invokeLater(() -> refreshTable(monthChosen, yearChosen));
                }
        });

        final JPanel panelRight = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panelRight.add(new JLabel("Year:"));
        panelRight.add(comboYear);

        //top of panel
        final JPanel panelNorth = new JPanel(new BorderLayout());
        panelNorth.setBorder(new TitledBorder("Choose Month and Year"));
        panelNorth.add(panelLeft, BorderLayout.WEST);
        panelNorth.add(panelRight, BorderLayout.EAST);
        this.add(panelNorth, BorderLayout.NORTH); 

        // Columns are named after the Day constants, and refreshTable looks them up again with
        // Day.valueOf(getColumnName), so the header text must stay the constant's name.
        for(int i = 0; i < Day.values().length; i++) {
            defaultTable.addColumn(Day.values()[i]);
        }

        /*set the height of row from the screen height*/
        table.setRowHeight(HEIGHT / COEF);
        // setColumnCount trims or pads the model to exactly seven columns, whatever the number of
        // Day constants.
        defaultTable.setColumnCount(COLUMNS);
        defaultTable.setRowCount(ROWS);
        table.getTableHeader().setResizingAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setColumnSelectionAllowed(true);
        table.setRowSelectionAllowed(true);


        // Taken after row height and counts are set, so it reflects the full grid; 64 pixels are
        // then added to its height.
        final Dimension newDimensionScroll = table.getPreferredSize();
        newDimensionScroll.height += 64;
        scroll.setPreferredSize(newDimensionScroll);

        scroll.setBorder(new TitledBorder("Select the Day"));
        this.add(scroll, BorderLayout.CENTER);

        // Must run after the columns exist, since it looks up Day by column name; it also installs
        // MyRenderer.
        refreshTable(monthChosen, yearChosen);

        /*add panel south*/
        final JPanel panelSouth = new JPanel();
        panelSouth.add(lab);
        confirmDay.setEnabled(false);
        panelSouth.add(confirmDay);

        //action button confirm day
        confirmDay.addActionListener(e-> {
                // Empty cells hold null, so only a day number passes; a festive column, or a day
                // not strictly after today's midnight, is refused. For example, on 17 March
                // picking 17 fails because equal is not after, while 18 sets selectDay and shows
                // the date as dd/MM/yyyy.
                if(table.getValueAt(table.getSelectedRow(), table.getSelectedColumn()) instanceof Integer) {
                    final int day = Integer.parseInt(table.getValueAt(
                                             table.getSelectedRow(), table.getSelectedColumn()).toString());
                    // Built at midnight like TODAY.getGregorianCalendar(), so the after() check
                    // compares dates only.
                    final GregorianCalendar gc = new GregorianCalendar(yearChosen, monthChosen, day);

                    if(Day.values()[table.getSelectedColumn()].isFestive()) {
                        selectDay = Optional.empty();
                        lab.setText("Incorrect Date");
                    } else if(gc.after(TODAY.getGregorianCalendar())) {
                        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        selectDay = Optional.of(gc);
                        lab.setText(sdf.format(gc.getTime()));
                    } else {
                        selectDay = Optional.empty();
                        lab.setText("Incorrect Date");
                    }
                } else {
                    selectDay = Optional.empty();
                    lab.setText("Incorrect Date");
                }

        });
        /*end of actionPerform*/

        this.add(panelSouth, BorderLayout.SOUTH);


    }      

    /**
     * 
     * @param month the month to load
     * @param year the year to load
     */
    public final void refreshTable(final int month, final int year) {
        /*check if there is a past month to load, and if there is, enable/disable the button*/
        if(year > TODAY.getCurrentYear() || month > TODAY.getCurrentMonth()) {
            buttonMonthBefore.setEnabled(true);
        } else {
            buttonMonthBefore.setEnabled(false);
        }

        buttonMonthNext.setEnabled(true);
        // >> is disabled only on December of the current year plus YEARS.
        if(month == LAST_MONTH && year == (TODAY.getCurrentYear() + YEARS)) {
            buttonMonthNext.setEnabled(false);
        } else {
            buttonMonthNext.setEnabled(true);
        }

        /*set the label of month*/
        labelMonth.setText(Month.values()[month].name());

        /*set the combo box of year*/
        comboYear.setSelectedItem(String.valueOf(year));

        /*remove all value*/
        for(int i = 0; i < ROWS; i++) {
            for(int j= 0; j < COLUMNS; j++) {
                defaultTable.setValueAt(null, i, j);
            }
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so column 0 takes the value 1.
        final GregorianCalendar cal = new GregorianCalendar(year, month, 1);
        final int numberOfDays = cal.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        final int startOfMonth = cal.get(GregorianCalendar.DAY_OF_WEEK);

        //put the day after the corrected cell
        for (int i = 1; i <= numberOfDays; i++) {
            // The cell index is day + start - 2: a month starting on DAY_OF_WEEK 4 puts day 1 at
            // index 3 (row 0, column 3) and day 5 at index 7 (row 1, column 0).
            final int row = (i + startOfMonth - 2) / COLUMNS;
            final int column = (i  + startOfMonth - 2) % COLUMNS;

            /*check if day is  festivity and setting the background*/
            if(Day.valueOf(table.getColumnName(column)).isFestive()) {
                table.setBackground(new Color(255, 220, 220));
            }
            /*insert day in cell*/
            defaultTable.setValueAt(i, row, column);
        }

        /*enable MyRenderer*/
        table.setDefaultRenderer(table.getColumnClass(0), new MyRenderer());  
    }


    /**
     * 
     * @return the select day.
     */
    public final Optional<GregorianCalendar> getSelectDay() {
        return this.selectDay;
    }

    /**
     * Render the JTable with current day with blue.
     * Festivity with red.
     */
    private class MyRenderer extends DefaultTableCellRenderer {

        private static final long serialVersionUID = -2738263676362042563L;

        /**
         * One instance paints every cell, because DefaultTableModel reports Object as each
         * column's class, so the background must be reset on each call; passing false for selected
         * means Swing's selection highlight is never drawn.
         */
        @Override
        public Component getTableCellRendererComponent(final JTable tab, final Object value, final boolean selected, 
                            final boolean focused, final int row, final int column) {
            super.getTableCellRendererComponent(tab, value, false, focused, row, column);

            this.setHorizontalAlignment(SwingConstants.CENTER);

            /*if is selected, enable the confirm button*/
            if(focused) {
                confirmDay.setEnabled(true);
                selectDay = Optional.empty();
                lab.setText("Select the date");
            }

            // Festive columns are pink, and others are set to white explicitly because the
            // component is reused from cell to cell.
            if(Day.values()[column].isFestive()) {
                this.setBackground(new Color(255, 220, 220));
            } else {
                this.setBackground(new Color(255, 255, 255));
            }

            // Today's cell turns light blue, overriding the festive colour, but only when the
            // shown month and year are today's.
            if(value instanceof Integer && Integer.parseInt(value.toString()) == (TODAY.getCurrentDay()) 
                    && monthChosen == TODAY.getCurrentMonth() 
                    && yearChosen == TODAY.getCurrentYear()) {
                this.setBackground(new Color(220, 220, 255));
            }
            return this;
        }
    }
}
