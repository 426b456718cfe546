/*
 * Turns a sports team or region abbreviation into the city or region name to display for it. The
 * input is upper-cased, then compared against a long run of known codes, one comparison per line.
 * Each line either replaces the running result or leaves it as it was. A code that matches nothing
 * is returned exactly as passed in, in its original case. There is no shared state, and calls can
 * come in any order.
 */
package com.cyrovo.livescorebigfour.pojos;

/**
 * Has no fields, so an instance is needed only because GetFullName is an instance method.
 */
public class CityAbbrev {

    /**
     * Gets its result by threading res through every conditional assignment. Because a later match
     * overwrites an earlier one, the last matching line decides the result.
     */
    public String GetFullName(String abb){
        // Seeding res with the raw input is what lets unknown codes pass through. For example,
        // "xyz" matches no line and comes back as "xyz", not "XYZ".
        String res = abb;
        // Matching is case-insensitive because the input is upper-cased before each comparison:
        // "tor" becomes "TOR" and yields "Toronto". A null argument throws NullPointerException
        // here, at the first toUpperCase call.
        res = "TOR".equals(abb.toUpperCase()) ? "Toronto" : res;
        res = "BKN".equals(abb.toUpperCase()) ? "Brooklyn" : res;
        res = "MIN".equals(abb.toUpperCase()) ? "Minnesota" : res;
        res = "DAL".equals(abb.toUpperCase()) ? "Dallas" : res;
        res = "NYK".equals(abb.toUpperCase()) ? "New York" : res;
        res = "CLE".equals(abb.toUpperCase()) ? "Cleveland" : res;
        res = "ATL".equals(abb.toUpperCase()) ? "Atlanta" : res;
        res = "ORL".equals(abb.toUpperCase()) ? "Orlando" : res;
        res = "IND".equals(abb.toUpperCase()) ? "Indiana" : res;
        // Several codes can share one name; "CHI" and "CHC" both give "Chicago".
        res = "CHI".equals(abb.toUpperCase()) || "CHC".equals(abb.toUpperCase()) ? "Chicago" : res;
        res = "PHI".equals(abb.toUpperCase()) ? "Philadelphia" : res;
        res = "GSW".equals(abb.toUpperCase()) ? "Golden State" : res;
        // "LAC" and "LAL" give the short form "L.A.", while "LOS", "LAA" and "LAD" further down
        // give "Los Angeles".
        res = "LAC".equals(abb.toUpperCase()) || "LAL".equals(abb.toUpperCase()) ? "L.A." : res;
        // A code that appears on more than one line maps to the same text each time, so the later
        // line leaves the result unchanged.
        res = "ATL".equals(abb.toUpperCase()) ? "Atlanta" : res;
        res = "DET".equals(abb.toUpperCase()) ? "Detroit" : res;
        res = "CHA".equals(abb.toUpperCase()) ? "Charlotte" : res;
        res = "SAS".equals(abb.toUpperCase()) ? "San Antonio" : res;
        res = "HOU".equals(abb.toUpperCase()) ? "Houston" : res;
        res = "SAC".equals(abb.toUpperCase()) ? "Sacramento" : res;
        res = "POR".equals(abb.toUpperCase()) ? "Portland" : res;
        res = "DEN".equals(abb.toUpperCase()) ? "Denver" : res;
        res = "WAS".equals(abb.toUpperCase()) ? "Washington" : res;
        res = "NOR".equals(abb.toUpperCase()) ? "New Orleans" : res;
        res = "OKC".equals(abb.toUpperCase()) ? "Oklahoma City" : res;
        res = "PHO".equals(abb.toUpperCase()) ? "Phoenix" : res;
        res = "MEM".equals(abb.toUpperCase()) ? "Memphis" : res;
        res = "UTH".equals(abb.toUpperCase()) ? "Utah" : res;
        res = "MIA".equals(abb.toUpperCase()) ? "Miami" : res;
        res = "MIL".equals(abb.toUpperCase()) ? "Milwaukee" : res;
        res = "BOS".equals(abb.toUpperCase()) ? "Boston" : res;
        res = "OTT".equals(abb.toUpperCase()) ? "Ottawa" : res;
        res = "STL".equals(abb.toUpperCase()) ? "St. Louis" : res;
        res = "LOS".equals(abb.toUpperCase()) ? "Los Angeles" : res;
        res = "TAM".equals(abb.toUpperCase()) ? "Tampa Bay" : res;
        res = "BUF".equals(abb.toUpperCase()) ? "Buffalo" : res;
        res = "MON".equals(abb.toUpperCase()) ? "Montreal" : res;
        res = "PIT".equals(abb.toUpperCase()) ? "Pittsburgh" : res;
        res = "NJD".equals(abb.toUpperCase()) ? "New Jersey" : res;
        res = "NYI".equals(abb.toUpperCase()) ? "New York" : res;
        res = "CAR".equals(abb.toUpperCase()) ? "Carolina" : res;
        res = "NSH".equals(abb.toUpperCase()) ? "Nashville" : res;
        // "New York" is reached from many codes: NYK, NYI, NYR, NYG, NYY, NYM and NYJ.
        res = "NYR".equals(abb.toUpperCase()) || "NYG".equals(abb.toUpperCase()) ||
                "NYY".equals(abb.toUpperCase()) || "NYM".equals(abb.toUpperCase()) ? "New York" : res;
        res = "CLS".equals(abb.toUpperCase()) ? "Columbus" : res;
        res = "CGY".equals(abb.toUpperCase()) ? "Calgary" : res;
        res = "SAN".equals(abb.toUpperCase()) ? "San Jose" : res;
        res = "FLA".equals(abb.toUpperCase()) ? "Florida" : res;
        res = "WPG".equals(abb.toUpperCase()) ? "Winnipeg" : res;
        res = "EDM".equals(abb.toUpperCase()) ? "Edmonton" : res;
        res = "STL".equals(abb.toUpperCase()) ? "St. Louis" : res;
        res = "ANA".equals(abb.toUpperCase()) ? "Anaheim" : res;
        res = "VAN".equals(abb.toUpperCase()) ? "Vancouver" : res;
        res = "COL".equals(abb.toUpperCase()) ? "Colorado" : res;
        res = "MON".equals(abb.toUpperCase()) ? "Montreal" : res;
        // Two-letter codes sit alongside three-letter ones. "NO" and "NOR" both give "New
        // Orleans", and "TB" and "TAM" both give "Tampa Bay".
        res = "NO".equals(abb.toUpperCase()) ? "New Orleans" : res;
        res = "KC".equals(abb.toUpperCase()) ? "Kansas City" : res;
        res = "GB".equals(abb.toUpperCase()) ? "Green Bay" : res;
        res = "NE".equals(abb.toUpperCase()) ? "New England" : res;
        res = "OAK".equals(abb.toUpperCase()) ? "Oakland" : res;
        res = "SD".equals(abb.toUpperCase()) ? "San Diego" : res;
        res = "ARI".equals(abb.toUpperCase()) ? "Arizona" : res;
        res = "SF".equals(abb.toUpperCase()) || "SFO".equals(abb.toUpperCase()) ? "San Francisco" : res;
        res = "SEA".equals(abb.toUpperCase()) ? "Seattle" : res;
        res = "WSH".equals(abb.toUpperCase()) ? "Washington" : res;
        res = "CIN".equals(abb.toUpperCase()) ? "Cincinnati" : res;
        res = "BAL".equals(abb.toUpperCase()) ? "Baltimore" : res;
        res = "SAN".equals(abb.toUpperCase()) ? "San Jose" : res;
        res = "FLA".equals(abb.toUpperCase()) ? "Florida" : res;
        res = "WPG".equals(abb.toUpperCase()) ? "Winnipeg" : res;
        res = "EDM".equals(abb.toUpperCase()) ? "Edmonton" : res;
        res = "TB".equals(abb.toUpperCase()) ? "Tampa Bay" : res;
        res = "NYJ".equals(abb.toUpperCase()) ? "New York" : res;
        res = "JAC".equals(abb.toUpperCase()) ? "Jacksonville" : res;
        res = "TEN".equals(abb.toUpperCase()) ? "Tennessee" : res;
        res = "SDG".equals(abb.toUpperCase()) ? "San Diego" : res;
        res = "KAN".equals(abb.toUpperCase()) ? "Kansas City" : res;
        res = "TEX".equals(abb.toUpperCase()) ? "Texas" : res;
        res = "LAA".equals(abb.toUpperCase()) || "LAD".equals(abb.toUpperCase()) ? "Los Angeles" : res;
        res = "NYR".equals(abb.toUpperCase()) || "NYG".equals(abb.toUpperCase()) ? "New York" : res;
        // "NFC" and "AFC" map to an empty string, so callers get "" rather than the code itself.
        res = "NFC".equals(abb.toUpperCase()) ? "" : res;
        res = "AFC".equals(abb.toUpperCase()) ? "" : res;
        // There is no early return, so every comparison runs on every call, even after a match has
        // already been found.
        return res;
    }
}
