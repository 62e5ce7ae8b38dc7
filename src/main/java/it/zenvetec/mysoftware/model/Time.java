/*
 * Fixed half-hour appointment slots from 08:30 to 16:00, each with a display string and an
 * approval flag; four start unapproved (08:30, 12:00, 12:30, 16:00), and there is no 13:00 slot.
 */
package it.zenvetec.mysoftware.model;

/**
 * possible time of your appointment.
 */
public enum Time {
    /**
     * 08:30.
     */
    EIGHT_HALF("08:30", false),
    /**
     * 09:00.
     */
    NINE("09:00", true),
    /**
     * 09:30.
     */
    NINE_HALF("09:30", true),
    /**
     * 10:00.
     */
    TEN("10:00", true),
    /**
     * 10:30.
     */
    TEN_HALF("10:30", true),
    /**
     * 11:00.
     */
    ELEVEN("11:00", true),
    /**
     * 11:30.
     */
    ELEVEN_HALF("11:30", true),
    /**
     * 12:00.
     */
    TWELVE("12:00", false),
    /**
     * 12:30.
     */
    TWELVE_HALF("12:30", false),
    /**
     * 13:30.
     */
    ONE_HALF("13:30", true),
    /**
     * 14:00.
     */
    TWO("14:00", true),
    /**
     * 14:30.
     */
    TWO_HALF("14:30", true),
    /**
     * 15:00.
     */
    THREE("15:00", true),
    /**
     * 15:30.
     */
    THREE_HALF("15:30", true),
    /**
     * 16:00.
     */
    FOUR("16:00", false);


    private final String name;
    /**
     * Not final, so setApproved changes the enum constant itself: every user of that Time sees the
     * new value for the rest of the run, until the class is loaded again.
     */
    private boolean approve;

    Time(final String name, final boolean approve) {
        this.name = name;
        this.approve = approve;
    }

    /**
     * 
     * @return the name of the time
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return true if the time is approved
     */
    public boolean isApproved() {
        return approve;
    }

    /**
     * 
     * @param approved the approval
     */
    public void setApproved(final boolean approved) {
        this.approve = approved;
    }

}
