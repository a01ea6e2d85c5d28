/*
 * Gson model of a payment answer that keeps only its id string.
 */
package paymentgateway.instamojo;

public class GetOrderIDResponse {
    public String id;
}
