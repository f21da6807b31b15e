/*
 * Turns off the shifting behaviour of a BottomNavigationView by writing false into the private
 * mShiftingMode field of its menu view through reflection. It then re-applies each item's checked
 * state from its menu data.
 */
package com.dalbelor.qa.util;

import android.annotation.SuppressLint;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
   @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the view's first child is its BottomNavigationMenuView; any other child type
        // makes this cast throw.
        BottomNavigationMenuView menu = (BottomNavigationMenuView) view.getChildAt(0);
        try{
            // The field is looked up on the menu's runtime class; if it is absent, the exception
            // is caught and nothing changes.
            Field shiftMode= menu.getClass().getDeclaredField("mShiftingMode");
            shiftMode.setAccessible(true);
            shiftMode.setBoolean(menu,false);
            shiftMode.setAccessible(false);
            for(int i=0;i<menu.getChildCount();i++){
                BottomNavigationItemView itemView = (BottomNavigationItemView) menu.getChildAt(i);
                itemView.setChecked(itemView.getItemData().isChecked());
            }
        }catch (NoSuchFieldException ex){

        }catch (IllegalAccessException ex){

        }
    }

}
