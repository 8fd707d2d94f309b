/*
 * Reuses the product tab's grid, loading and clicks; only the requested product type changes, to
 * "3".
 */
package com.quanoto.agent.fragment.mall;

/**
 * 商城“其他”页签
 */
public class MallOtherFragment extends MallProductFragment {

    public MallOtherFragment() {
        productType = "3";
    }
}
