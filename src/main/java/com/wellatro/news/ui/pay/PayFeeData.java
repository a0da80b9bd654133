package com.wellatro.news.ui.pay;

import java.io.Serializable;

/** A fee to pay (a reward for a doc), as a page's payFee JSON gives it. */
public class PayFeeData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String docid;
    public String title;
    public String amount;
}
