/*
 * Links each badge ImageView in an item summary view to an attribute name, then shows, hides or
 * dims those badges. The constructor builds a table from nine view ids to attribute names and
 * looks up each id in the given view to get a map from attribute name to ImageView. setupBadges
 * shows a badge only when the item's attribute types contain its name, and setEnabledMode sets the
 * alpha of every badge.
 */
package com.welsanix.sky.grabsdk.component;

import android.view.View;
import android.widget.ImageView;

import com.welsanix.sky.grabsdk.CursusInventoryItem;
import com.welsanix.sky.grabsdk.AppResources;

import java.util.HashMap;
import java.util.Map;

public class StoreBadgesView {

    public final HashMap<Integer, String> imageViewIdsToProperty;
    public final HashMap<String, ImageView> propertiesToImageView;

    public StoreBadgesView(View itemSummaryView){
        imageViewIdsToProperty = new HashMap<>();
        imageViewIdsToProperty.put(AppResources.id.store_badge_fair_trade_image_view, "FAIRTRADE");
        imageViewIdsToProperty.put(AppResources.id.store_badge_gluten_free_image_view, "GLUTENFREE");
        imageViewIdsToProperty.put(AppResources.id.store_badge_halal_image_view, "HALAL");
        imageViewIdsToProperty.put(AppResources.id.store_badge_healthy_image_view, "HEALTHY");
        imageViewIdsToProperty.put(AppResources.id.store_badge_kosher_image_view, "KOSHER");
        imageViewIdsToProperty.put(AppResources.id.store_badge_organic_image_view, "ORGANIC");
        imageViewIdsToProperty.put(AppResources.id.store_badge_sugar_free_image_view, "SUGARFREE");
        imageViewIdsToProperty.put(AppResources.id.store_badge_vegan_image_view, "VEGAN");
        imageViewIdsToProperty.put(AppResources.id.store_badge_vegetarian_image_view, "VEGETARIAN");

        propertiesToImageView = new HashMap<>();
        for(Map.Entry<Integer, String> map : imageViewIdsToProperty.entrySet()){
            // The layout must contain all nine ids, because the later methods call straight
            // through each stored view.
            ImageView imageView = (ImageView) itemSummaryView.findViewById(map.getKey());
            propertiesToImageView.put(map.getValue(), imageView);
        }
    }

    public void setEnabledMode(boolean isEnabled){
        for(Map.Entry<String, ImageView> map: propertiesToImageView.entrySet()){
            // Enabled badges are fully opaque; disabled ones are drawn at half opacity.
            float val = isEnabled ? 1.0f : 0.5f;
            map.getValue().setAlpha(val);
        }
    }

    public void setupBadges(CursusInventoryItem CursusItem){
        for(Map.Entry<String, ImageView> map: propertiesToImageView.entrySet()){
            boolean hasBadgePull = CursusItem.getInventoryItemAttributeTypes().contains(map.getKey());
            // Badges the item lacks are set to GONE rather than INVISIBLE, so they take up no
            // layout space.
            int visibility = hasBadgePull ? View.VISIBLE : View.GONE;
            map.getValue().setVisibility(visibility);
        }
    }
}
