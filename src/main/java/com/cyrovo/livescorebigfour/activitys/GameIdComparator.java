package com.cyrovo.livescorebigfour.activitys;

import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders games by id with the default-locale Collator. This is text order, not numeric: "10" sorts
 * before "9".
 */
final class GameIdComparator implements
        Comparator<GamesDataModel> {

    private final Collator collator = Collator.getInstance();

    public int compareById(GamesDataModel gamesdatamodel,
            GamesDataModel gamesdatamodel1) {

        return collator.compare(gamesdatamodel.getId(),
                gamesdatamodel1.getId());
    }

    @Override
    public int compare(GamesDataModel obj, GamesDataModel obj1) {

        return compareById(obj, obj1);
    }
}
