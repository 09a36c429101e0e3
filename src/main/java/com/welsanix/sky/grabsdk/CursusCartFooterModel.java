/*
 * Holds the cart's total display text and whether the total is zero, both filled by getInstance
 * from the cart's order cost.
 */
package com.welsanix.sky.grabsdk;

public class CursusCartFooterModel {

    /**
     * Non-static holder for an airport's code, currency symbol, EU data-center flag and VAT
     * disclaimer; creating one needs an enclosing footer model.
     */
    public class CartAirportInfo {

        public String airportIdent;
        public String currencySymbol;
        public boolean euDataCenter;
        public String euVATDisclaimer;

    }

    public String _Total;
    public boolean _TotalIsZero;


    public static CursusCartFooterModel getInstance(GrabCart cart) {
        CursusCartFooterModel model = new CursusCartFooterModel();
        // A null cart leaves _Total null but sets the zero flag to true.
        if (cart != null) {
            model.setTotal(cart.getOrderCost().getOrderTotalDisplay());
            // The zero flag compares the raw order total, not the display text, exactly with 0.
            model.setTotalIsZero(cart.getOrderCost().getOrderTotal() == 0);
        } else {
            model.setTotalIsZero(true);
        }
        return model;
    }

    public String getTotal(){
        return _Total;
    }

    public boolean isTotalZero(){
        return _TotalIsZero;
    }

    public void setTotal(String total){
        _Total = total;
    }

    public void setTotalIsZero(boolean flag){
        _TotalIsZero = flag;
    }

}
