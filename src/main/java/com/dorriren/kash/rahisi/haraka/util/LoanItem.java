/*
 * Carries one loan application's terms as read-only values set once in the constructor. Amounts
 * are whole numbers, while the rates and duration are kept as display strings.
 */
package com.dorriren.kash.rahisi.haraka.util;

/**
 * One loan application, stored as the LOANS record of the applicant's phone number; Firestore
 * reads its fields through the getters.
 */
public class LoanItem {

    private int amount;
    private int payable;
    private String serviceRate;
    private String annualRate;
    private String duration;
    private String reason;
    private String phone;

    /**
     * Arguments run amount, payable, service rate, annual rate, duration, reason, phone; the
     * status test, for one, passes 750, 792, "1%", "29", "2 months", "rent" and a phone.
     */
    public LoanItem(int amount, int payable, String serviceRate, String annualRate, String duration,
                    String reason, String phone) {
        this.amount = amount;
        this.payable = payable;
        this.serviceRate = serviceRate;
        this.annualRate = annualRate;
        this.duration = duration;
        this.reason = reason;
        this.phone = phone;
    }

    public int getAmount() {
        return amount;
    }

    public int getPayable() {
        return payable;
    }

    public String getServiceRate() {
        return serviceRate;
    }

    public String getAnnualRate() {
        return annualRate;
    }

    public String getDuration() {
        return duration;
    }

    public String getReason() {
        return reason;
    }

    public String getPhone() {
        return phone;
    }
}
