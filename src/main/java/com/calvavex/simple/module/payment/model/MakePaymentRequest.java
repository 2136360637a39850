/*
 * Wraps one Payment, which the constructor builds from its six arguments, in the payment field.
 * That field is never replaced. Payment stores each argument unchanged in a public final field and
 * has a getter for each, so the object cannot change after it is created.
 */
package com.calvavex.simple.module.payment.model;

/**
 * The json format to make different types of payments.
 */

public final class MakePaymentRequest {
    public final Payment payment;

    public MakePaymentRequest(double amount, String title, String checkNumber, Integer
            stripeCardId, Integer appointmentId, String token) {
        // Arguments are passed in the same order, so a change to either constructor's parameters
        // must keep the two in step.
        payment = new Payment(amount, title, checkNumber, stripeCardId, appointmentId, token);
    }

    public final Payment getPayment() {
        return payment;
    }

    public static final class Payment {
        /**
         * amount is a primitive and cannot be null, while the Integer ids and the strings may be
         * null.
         */
        public final double amount;
        public final String note;
        public final String check_number;
        public final Integer stripeCardId;
        public final Integer appointment_id;
        public final String idempotency_key;

        public Payment(double amount, String title, String checkNumber, Integer stripeCardId,
                       Integer appointmentId, String token) {
            this.amount = amount;
            // The title argument is stored under the name note.
            this.note = title;
            this.check_number = checkNumber;
            this.stripeCardId = stripeCardId;
            this.appointment_id = appointmentId;
            // The token argument is stored as the idempotency key.
            this.idempotency_key = token;
        }

        public final double getAmount() {
            return amount;
        }

        public final String getNote() {
            return note;
        }

        public final String getCheck_number() {
            return check_number;
        }

        public final Integer getStripeCardId() {
            return stripeCardId;
        }

        public final Integer getAppointment_id() {
            return appointment_id;
        }

        public final String getIdempotency_key() {
            return idempotency_key;
        }
    }
}
