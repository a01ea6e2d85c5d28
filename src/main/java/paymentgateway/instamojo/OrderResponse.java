/*
 * Gson model of an order answer; the order_id field matches its JSON key.
 */
package paymentgateway.instamojo;

public class OrderResponse {
    public String order_id;
}
