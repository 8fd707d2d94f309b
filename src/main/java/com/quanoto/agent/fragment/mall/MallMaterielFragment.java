/*
 * Reuses the product tab's grid, loading and clicks; only the requested product type changes, to
 * "2".
 */
package com.quanoto.agent.fragment.mall;

/**
 * 商城“物料”页签
 */
public class MallMaterielFragment extends MallProductFragment {

    public MallMaterielFragment() {
        productType = "2";
    }
}
