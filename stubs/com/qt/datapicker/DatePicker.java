/*
 * Stand-in for the date picker library (com.qt.datapicker), which no registry serves: a small
 * modal day chooser that hands the picked day to its observer. Only the members the project calls.
 */
package com.qt.datapicker;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

public class DatePicker extends Observable {

    public DatePicker(Observer observer) {
        addObserver(observer);
    }

    /**
     * Opens the chooser over the owner; OK notifies the observer with the chosen day as a Calendar.
     */
    public void start(Component owner) {
        JSpinner day = new JSpinner(new SpinnerDateModel());
        day.setEditor(new JSpinner.DateEditor(day, "yyyy-MM-dd"));
        if (JOptionPane.showConfirmDialog(owner, day, "Pick a date", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime((Date) day.getValue());
            setChanged();
            notifyObservers(calendar);
        }
    }

    public String formatDate(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }
}
