/*
 * Gives a list of CatProduct items a title, so the expandable list library can show them as one
 * collapsible section.
 */
package com.eldarel.mypet.General;

import com.eldarel.mypet.Models.CatProduct;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class CategoryGroup extends ExpandableGroup<CatProduct> {

    public CategoryGroup(String title, List<CatProduct> items) {
        super(title, items);
    }
}
