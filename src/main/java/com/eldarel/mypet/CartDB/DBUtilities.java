/*
 * Wraps the Room cart database for an activity. It adds, updates and removes cart products, and
 * turns either the stored rows or a given list into a MainCart with item count, subtotal, delivery
 * fee and total. insertProduct keeps every row from one store by comparing each new product with
 * the first stored row, which is what lets getDeliveryFee read store fees from any row. Sums are
 * kept in BigDecimal and turned into double only when set on the cart.
 */
package com.eldarel.mypet.CartDB;

import android.app.Activity;

import com.eldarel.mypet.Fragments.CartFragment;
import com.eldarel.mypet.Models.MainCart;
import com.eldarel.mypet.Models.Product;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DBUtilities {
    private Activity mActivity;
    private CartDB cartDB;

    public DBUtilities(Activity mActivity) {
        this.mActivity = mActivity;
        cartDB = CartDB.getDatabaseInstance(mActivity);
    }

    /**
     * Returns false and stores nothing when the product's store id differs from that of the first
     * stored row; an empty cart accepts any store. For example, with rows from store 7 in the
     * cart, a product from store 9 is refused.
     */
    public boolean insertProduct(Product product){
        if (cartDB.productDao().getAll().size() > 0){
            if (cartDB.productDao().getAll().get(0).getUser().getStore_info().getId() == product.getUser().getStore_info().getId()){
                cartDB.productDao().insertProduct(product);
                return true;
            }else {
                return false;
            }
        }else {
            cartDB.productDao().insertProduct(product);
            return true;
        }
    }

    public void deleteAll(){
        cartDB.productDao().deleteAll();
    }

    public void updateProduct(Product product){
        cartDB.productDao().updateProduct(product);
    }

    public void deleteProduct(Product product){
        cartDB.productDao().delete(product);
    }

    public List<Product> getAllProducts(){
        return cartDB.productDao().getAll();
    }

    public MainCart calculateTotals(){
        MainCart cart = new MainCart();
        BigDecimal _sub_total = BigDecimal.ZERO;
        double _delivery_product = getDeliveryFee();

        for (int i = 0; i < cartDB.productDao().getAll().size(); i++) {
            Product product = cartDB.productDao().getAll().get(i);
            // For each row, the unit price is reduced by the flat discount only while compareDates
            // reports the discount window as current, and is then multiplied by the cart quantity.
            // For example, price 10, discount 2 and quantity 3 add 24 inside the window and 30
            // outside it.
            if (product.getDiscount() != null) {
                if (CartFragment.compareDates(product.getDiscount_from(), product.getDiscount_to())) {
                    // from < curr < to
                    _sub_total = _sub_total.add(BigDecimal.valueOf(product.getPrice()).subtract(new BigDecimal(product.getDiscount())).multiply(BigDecimal.valueOf(product.getCart_quantity())));
                }else {
                    // expire
                    _sub_total = _sub_total.add(BigDecimal.valueOf(product.getPrice()).multiply(BigDecimal.valueOf(product.getCart_quantity())));
                }
            }else {
                 // no discount
                _sub_total = _sub_total.add(BigDecimal.valueOf(product.getPrice()).multiply(BigDecimal.valueOf(product.getCart_quantity())));

            }
        }
        cart.setDelivery_fee(_delivery_product);
        cart.setItem_count(cartDB.productDao().getAll().size());
        cart.setSub_total(_sub_total.doubleValue());
        // The fee is added in BigDecimal before the conversion; with a fee of 5 and a subtotal of
        // 24, the total is 29.
        cart.setTotal(BigDecimal.valueOf(_delivery_product).add(_sub_total).doubleValue());
        return cart;
    }

    /**
     * Since one cart has one store, every item reports the same store fees, and the last item read
     * decides. Mixed items pay the "both" fee, products only pay the product fee, and services
     * only pay the services fee.
     */
    private double getDeliveryFee(){

        double _delivery_product = 0;
        double _delivery_services = 0;
        double _delivery_both = 0;

        boolean on_product = false;
        boolean on_services = false;

        for (int i = 0; i < cartDB.productDao().getAll().size(); i++) {
            Product product = cartDB.productDao().getAll().get(i);
            // Any item_type other than exactly "product" counts as a service.
            if (product.getItem_type().equals("product")) {
                on_product = true;
                _delivery_product = product.getUser().getStore_info().getDelivery_products_fee();
                _delivery_both = product.getUser().getStore_info().getDelivery_both_fee();
            }else {
                on_services = true;
                _delivery_services = product.getUser().getStore_info().getDelivery_services_fee();
            }
        }

        // An empty cart sets neither flag and falls to the last branch, which returns the initial
        // 0.
        if (on_product && on_services)
            return _delivery_both;

        else if (on_product)
            return _delivery_product;

        else
            return _delivery_services;
    }


    /**
     * Item count and subtotal come from the given list, but the delivery fee is still read from
     * the stored cart rows through getDeliveryFee. The fee therefore matches the list only when
     * the table holds the same kinds of items from the same store.
     */
    public MainCart calculateTotals(ArrayList<Product>list){
        MainCart cart = new MainCart();
        BigDecimal _sub_total = BigDecimal.ZERO;

        double _delivery_product = getDeliveryFee();



        for (int i = 0; i < list.size(); i++) {
            Product product = list.get(i);
            if (product.getDiscount() != null) {
                if (CartFragment.compareDates(product.getDiscount_from(), product.getDiscount_to())) {
                    // from < curr < to
                    _sub_total = _sub_total.add(BigDecimal.valueOf(product.getPrice()).subtract(new BigDecimal(product.getDiscount())).multiply(BigDecimal.valueOf(product.getCart_quantity())));
                }else {
                    // expire
                    _sub_total = _sub_total.add(BigDecimal.valueOf(product.getPrice()).multiply(BigDecimal.valueOf(product.getCart_quantity())));
                }
            }else {
                // no discount
                _sub_total = _sub_total.add(BigDecimal.valueOf(product.getPrice()).multiply(BigDecimal.valueOf(product.getCart_quantity())));

            }
        }

        cart.setDelivery_fee(_delivery_product);
        cart.setItem_count(list.size());
        cart.setSub_total(_sub_total.doubleValue());
        cart.setTotal(BigDecimal.valueOf(_delivery_product).add(_sub_total).doubleValue());
        return cart;
    }
}
