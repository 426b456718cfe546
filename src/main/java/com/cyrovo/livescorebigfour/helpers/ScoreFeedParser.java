/*
 * Turns an encrypted score feed into rows for a list. fetchJson downloads a page through
 * HttpFetcher, keeps only the text inside the first xmlDataResult element, and AES-decrypts it
 * into the plain feed string. The parse methods take already-built DataModelGson or
 * DataModelGsonNFL objects and build GamesDataModel rows for one date group each: the first,
 * second or third. The NFL variants put a header row before each day's games, while the others
 * emit game rows only. The only state shared across calls is the retry counter used by fetchJson.
 */
package com.cyrovo.livescorebigfour.helpers;

import android.util.Base64;
import android.util.Log;

import com.cyrovo.livescorebigfour.pojos.CityAbbrev;
import com.cyrovo.livescorebigfour.pojos.DataModelGson;
import com.cyrovo.livescorebigfour.pojos.DataModelGsonNFL;
import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ScoreFeedParser {

    /**
     * Counts consecutive failed attempts of fetchJson; it lives on the instance, so overlapping
     * fetchJson calls on the same parser share and reset one count.
     */
    private int retryCount = 0;
    /**
     * CBC mode with PKCS5 padding: the ciphertext length must be a multiple of the 16-byte AES
     * block and the last block's padding must check out, or doFinal throws.
     */
    private static final String cipherTransformation = "AES/CBC/PKCS5Padding";
    private static final String aesEncryptionAlgorithm = "AES";

    /**
     * Decodes Base64 text, decrypts it with AES in CBC mode using a key built from the first 16
     * UTF-8 bytes of keyString, and returns the plaintext as UTF-8; every encoding and cipher
     * failure is thrown to the caller.
     */
    private String decryptAes(String encryptedText, String keyString) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance(cipherTransformation);

        // A fixed 16-byte buffer makes the key AES-128 whatever the string's length: a 10-byte key
        // string leaves bytes 10 to 15 zero, and a 20-byte one has its last 4 bytes dropped.
        byte[] key = new byte[16];
        byte[] inputKey = keyString.getBytes("UTF-8");
        int count = inputKey.length;

        // Copies min(count, 16) bytes, so a long key string never overruns the buffer and a short
        // one is zero-padded.
        System.arraycopy(inputKey, 0, key, 0, (count > key.length) ? key.length : count);

        SecretKeySpec cipherKey = new SecretKeySpec(key, aesEncryptionAlgorithm);
        // The same 16 bytes serve as the IV, so the feed must have been encrypted with an IV equal
        // to its key for the first block to come out right.
        IvParameterSpec initializationVector = new IvParameterSpec((key));

        cipher.init(Cipher.DECRYPT_MODE, cipherKey, initializationVector);

        // DEFAULT flags decode standard Base64; input that is not valid Base64 makes decode throw
        // IllegalArgumentException, which reaches the catch in fetchJson.
        byte[] enc = Base64.decode(encryptedText, Base64.DEFAULT);
        byte[] dec = cipher.doFinal(enc);

        return new String(dec, "UTF-8");
    }

    /**
     * Splits source around the first startTag and the next endTag after it, returning {between,
     * rest after endTag}. With "a<x>body</x>tail", "<x>", "</x>" and both flags false: start is 1,
     * the cut leaves "body</x>tail", end is 4, so the result is {"body", "tail"}. If startTag is
     * missing the whole source comes back as the rest; if startTag is found but endTag is not,
     * both entries stay empty.
     */
    private String[] extractBetween(String startTag, String endTag, String source, Boolean includeStartTag, Boolean includeEndTag)
    {
        String[] result = new String[]{"", ""};
        int start = source.indexOf(startTag);

        if (start != -1) {
            if (includeStartTag) {
                // Moving start back by the tag length cancels the skip on the next line, so the
                // cut begins at the tag itself: start 1 with "<x>" becomes -2, and substring(-2 +
                // 3) keeps "<x>body</x>tail".
                start -= startTag.length();
            }

            source = source.substring(start + startTag.length());
            int end = source.indexOf(endTag);

            if (end != -1) {
                if (includeEndTag) {
                    // Extending end by the tag length makes the first result include endTag.
                    end += endTag.length();
                }
                result[0] = source.substring(0, end);

                // With includeEndTag false, when endTag closes the source exactly nothing follows
                // it, and the rest stays the empty string instead of being cut.
                if (end + endTag.length() < source.length()) {
                    result[1] = source.substring(end + endTag.length());
                }
            }
        } else {
            result[1] = source;
        }

        return result;
    }

    /*
     * getting JSON string from URL
     */
    public String fetchJson(String url) {
        // Holds the raw page first and, after decryption, the plain feed text that is returned.
        String xmlDecrypted;
        try {
            // A fresh HttpFetcher, and with it a fresh OkHttpClient, is built for every attempt,
            // retries included; fetch blocks until the whole body has been read.
            xmlDecrypted = new HttpFetcher(this).fetch(url).toString();

            // Only the first xmlDataResult element's content is kept; if the tag is absent,
            // extractBetween yields an empty string and that is what goes to decryption.
            String xml = extractBetween("<xmlDataResult>", "</xmlDataResult>", xmlDecrypted, false, false)[0];

            // Network, Base64 and cipher errors from any step land in the single catch below, so
            // each of them triggers a retry.
            xmlDecrypted = decryptAes(xml, "YOUR_FEED_DECRYPTION_KEY");


        } catch (Exception e) {
            e.printStackTrace();
            // Retries by recursion: starting from 0, failures raise the count to 1, 2 and 3 with a
            // new attempt each time, and the fourth failure finds 3, resets it and returns an
            // empty string, so one URL is tried at most four times.
            if (retryCount < 3) {
                retryCount++;

                return fetchJson(url);
            } else {
                // Resetting before giving up lets the next call start with a full set of retries;
                // callers see failure only as an empty result.
                retryCount = 0;
                return "";
            }
        }
        Log.i("getJSONfromURL", "getJSONfromURL finished");

        // The attempt that succeeds clears the count here; each outer recursive frame returns its
        // value straight from the catch without reaching this line.
        retryCount = 0;

        return xmlDecrypted;
    }

    /**
     * Parse JSON data model object for the first date and returns data list
     */
    public List<GamesDataModel> parseGames(final DataModelGson dataModel) {

        // Builds one row per event of the first date only. The working values below live outside
        // the loops and are overwritten for each event, and every row copies them into its own new
        // GamesDataModel.
        List<GamesDataModel> gamesList = new ArrayList<GamesDataModel>();

        // date
        String date = "";
        String todayStr = "";

        // id
        String id = "";

        // status
        String status = "";

        // started
        String started = "";

        // away team
        String awTeamName = "";
        String awTeamScore = "";

        // home team
        String hmTeamName = "";
        String hmTeamScore = "";

        // One CityAbbrev instance serves every abbreviation lookup in this call.
        CityAbbrev cityAbbrev = new CityAbbrev();

        // Any exception inside, such as a null list, abbreviation or started flag, is swallowed by
        // the empty catch, and the rows added before it are still returned.
        try {
            GamesDataModel trgEvent = new GamesDataModel();

            // The loop body ends in an unconditional break, so only the first date is read; an
            // empty date list gives an empty result.
            for (final DataModelGson.Date gamesByDate : dataModel.getDates()) {

                // date
                date = gamesByDate.getDate();
                todayStr = gamesByDate.getToday();

                for (final DataModelGson.Event gamesByEvent : gamesByDate.getEvents()) {

                    // id
                    id = gamesByEvent.getId();

                    status = gamesByEvent.getStatus();

                    started = gamesByEvent.getStarted();

                    int ind = 0;
                    // Teams are positional: the first entry becomes the away side and every later
                    // entry overwrites the home side, so a two-team list gives away = index 0 and
                    // home = index 1.
                    for (final DataModelGson.Team gamesByTeam : gamesByEvent.getTeams()) {

                        if (ind == 0) {
                            // The display name is GetFullName of the upper-cased abbreviation, a
                            // space, then the team name; an abbreviation "bos" is looked up as
                            // "BOS".
                            awTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " +gamesByTeam.getName();
                            awTeamScore = gamesByTeam.getScore();

                        } else {
                            hmTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " + gamesByTeam.getName();
                            hmTeamScore = gamesByTeam.getScore();
                        }

                        ind++;
                    }
                    // A new object per event keeps rows already in the list from being changed by
                    // later events.
                    trgEvent = new GamesDataModel();

                    // date
                    trgEvent.setDate(date);

                    // today
                    trgEvent.setToday(todayStr);
                    // id
                    trgEvent.setId(id);

                    // status
                    trgEvent.setStatus(status);

                    // away team
                    trgEvent.setAwayTeam(awTeamName);

                    // Is started?
                    trgEvent.setStarted(started);

                    // started is compared case-insensitively: "true" or "TRUE" shows the score,
                    // "false" blanks it, and any other value, an empty string included, also shows
                    // it; only false hides the score.
                    if ("true".equals(started.toLowerCase())) {
                        trgEvent.setAwayTeamScore(awTeamScore);

                    } else if ("false".equals(started.toLowerCase())) {
                        trgEvent.setAwayTeamScore("");
                    } else {
                        trgEvent.setAwayTeamScore(awTeamScore);
                    }

                    trgEvent.setHomeTeam(hmTeamName);

                    // Is started?
                    if ("true".equals(started.toLowerCase())) {
                        // The home score follows the same three-way rule, so both sides are always
                        // shown or blanked together.
                        trgEvent.setHomeTeamScore(hmTeamScore);

                    } else if ("false".equals(started.toLowerCase())) {
                        trgEvent.setHomeTeamScore("");

                    } else {
                        trgEvent.setHomeTeamScore(hmTeamScore);
                    }

                    // Rows are appended in feed order, one per event.
                    gamesList.add(trgEvent);
                }

                // take only first date
                break;
            }
        } catch (Exception e) {

        }

        // The list is never null; after a failure it holds the rows built so far.
        return gamesList;
    }

    /**
     * Parse JSON data model object for the first days and returns data list
     */
    public List<GamesDataModel> parseNflGames(final DataModelGsonNFL dataModel) {

        // Builds rows from the first entry of the NFL model's date list only. Each entry holds
        // several days, and every day adds a header row followed by one row per game, so two days
        // with three and two games give 1 + 3 + 1 + 2 = 7 rows.
        List<GamesDataModel> gamesList = new ArrayList<GamesDataModel>();

        // date
        String date = "";
        String todayStr = "";

        // id
        String id = "";

        // status
        String status = "";

        // started
        String started = "";

        // away team
        String awTeamName = "";
        String awTeamScore = "";

        // home team
        String hmTeamName = "";
        String hmTeamScore = "";

        CityAbbrev cityAbbrev = new CityAbbrev();

        try {
            GamesDataModel trgEvent = new GamesDataModel();

            // Each element here is a group of days rather than a single date; the break at the end
            // of the body stops after the first group.
            for (final DataModelGsonNFL.Days gamesByDays : dataModel.getDates()) {

                for (final DataModelGsonNFL.Date gamesByDate : gamesByDays.getDays()) {

                    // date
                    date = gamesByDate.getDate();
                    todayStr = gamesByDate.getToday();

                    //
                    // add date items
                    //
                    trgEvent = new GamesDataModel();

                    // Header rows carry only the date and the header flag; id, status, team and
                    // score fields are not set on them here.
                    trgEvent.setDate(date);
                    trgEvent.setIsHeader(true);

                    // The header is added before the day's games, so a day with no events still
                    // yields a lone header row.
                    gamesList.add(trgEvent);

                    for (final DataModelGsonNFL.Event gamesByEvent : gamesByDate.getEvents()) {

                        // id
                        id = gamesByEvent.getId();

                        status = gamesByEvent.getStatus();

                        started = gamesByEvent.getStarted();

                        int ind = 0;
                        // Same positional rule as parseGames: index 0 is away, later entries are
                        // home.
                        for (final DataModelGsonNFL.Team gamesByTeam : gamesByEvent.getTeams()) {
                            if (ind == 0) {
                                awTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " +gamesByTeam.getName();
                                awTeamScore = gamesByTeam.getScore();

                            } else {
                                hmTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " + gamesByTeam.getName();
                                hmTeamScore = gamesByTeam.getScore();
                            }

                            ind++;
                        }
                        trgEvent = new GamesDataModel();

                        // date
                        trgEvent.setDate(date);

                        // today
                        trgEvent.setToday(todayStr);
                        // id
                        trgEvent.setId(id);

                        // status
                        trgEvent.setStatus(status);

                        // away team
                        trgEvent.setAwayTeam(awTeamName);

                        // Is started?
                        trgEvent.setStarted(started);

                        // regular game item
                        trgEvent.setIsHeader(false);

                        // Score blanking depends only on started being "false" in any case; both
                        // scores share the rule.
                        if ("true".equals(started.toLowerCase())) {
                            trgEvent.setAwayTeamScore(awTeamScore);

                        } else if ("false".equals(started.toLowerCase())) {
                            trgEvent.setAwayTeamScore("");
                        } else {
                            trgEvent.setAwayTeamScore(awTeamScore);
                        }

                        trgEvent.setHomeTeam(hmTeamName);

                        // Is started?
                        if ("true".equals(started.toLowerCase())) {
                            trgEvent.setHomeTeamScore(hmTeamScore);

                        } else if ("false".equals(started.toLowerCase())) {
                            trgEvent.setHomeTeamScore("");

                        } else {
                            trgEvent.setHomeTeamScore(hmTeamScore);
                        }

                        // Game rows sit right after their day's header in the same list, so a
                        // reader of the list tells the two kinds apart only by the header flag.
                        gamesList.add(trgEvent);
                    }
                }

                // take only first days
                break;
            }
        } catch (Exception e) {

        }

        // Returns headers and games in feed order, or the partial list if the model threw midway.
        return gamesList;
    }

    /**
     * Parse JSON data model object for second date and returns data list
     */
    public List<GamesDataModel> parseSecondDayGames(final DataModelGson dataModel) {

        // Same row building as parseGames, but for the date at index 1 only; with fewer than two
        // dates the result is empty.
        List<GamesDataModel> gamesList = new ArrayList<GamesDataModel>();

        // date
        String date = "";
        String todayStr = "";

        // id
        String id = "";

        // status
        String status = "";

        // started
        String started = "";

        // away team
        String awTeamName = "";
        String awTeamScore = "";

        // home team
        String hmTeamName = "";
        String hmTeamScore = "";

        CityAbbrev cityAbbrev = new CityAbbrev();

        try {
            GamesDataModel trgEvent = new GamesDataModel();

            // Position counter over the date list; it is bumped after every entry, matching or
            // not.
            int currentInd = 0;
            // There is no break, so the loop walks every remaining date after index 1, only
            // counting them.
            for (final DataModelGson.Date gamesByDate : dataModel.getDates()) {

                // take only second date
                if (currentInd == 1) {

                    // date
                    date = gamesByDate.getDate();
                    todayStr = gamesByDate.getToday();

                    for (final DataModelGson.Event gamesByEvent : gamesByDate.getEvents()) {

                        // id
                        id = gamesByEvent.getId();

                        status = gamesByEvent.getStatus();

                        started = gamesByEvent.getStarted();

                        int ind = 0;
                        // Away is the first team, home the last one seen, as in the first-date
                        // parser.
                        for (final DataModelGson.Team gamesByTeam : gamesByEvent.getTeams()) {

                            if (ind == 0) {
                                awTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " +gamesByTeam.getName();
                                awTeamScore = gamesByTeam.getScore();

                            } else {
                                hmTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " + gamesByTeam.getName();
                                hmTeamScore = gamesByTeam.getScore();
                            }

                            ind++;
                        }
                        trgEvent = new GamesDataModel();

                        // date
                        trgEvent.setDate(date);

                        // today
                        trgEvent.setToday(todayStr);

                        // id
                        trgEvent.setId(id);

                        // status
                        trgEvent.setStatus(status);

                        // away team
                        trgEvent.setAwayTeam(awTeamName);

                        // Is started?
                        trgEvent.setStarted(started);

                        // Only a started value of "false" clears the scores; a value such as ""
                        // keeps them.
                        if ("true".equals(started.toLowerCase())) {
                            trgEvent.setAwayTeamScore(awTeamScore);

                        } else if ("false".equals(started.toLowerCase())) {
                            trgEvent.setAwayTeamScore("");
                        } else {
                            trgEvent.setAwayTeamScore(awTeamScore);
                        }

                        trgEvent.setHomeTeam(hmTeamName);

                        // Is started?
                        if ("true".equals(started.toLowerCase())) {
                            trgEvent.setHomeTeamScore(hmTeamScore);

                        } else if ("false".equals(started.toLowerCase())) {
                            trgEvent.setHomeTeamScore("");

                        } else {
                            trgEvent.setHomeTeamScore(hmTeamScore);
                        }

                        gamesList.add(trgEvent);
                    }

                }

                // Incrementing after the check makes the first date index 0 and the target date
                // index 1.
                currentInd++;
            }
        } catch (Exception e) {

        }

        // Empty when there is no second date or when the model throws before the first row is
        // added.
        return gamesList;
    }

    /**
     * Parse JSON data model object for second days and returns data list
     */
    public List<GamesDataModel> parseNflSecondDayGames(final DataModelGsonNFL dataModel) {

        // Reads the second group of days from the NFL model and, as in parseNflGames, puts a
        // header row before each day's games.
        List<GamesDataModel> gamesList = new ArrayList<GamesDataModel>();

        // date
        String date = "";
        String todayStr = "";

        // id
        String id = "";

        // status
        String status = "";

        // started
        String started = "";

        // away team
        String awTeamName = "";
        String awTeamScore = "";

        // home team
        String hmTeamName = "";
        String hmTeamScore = "";

        CityAbbrev cityAbbrev = new CityAbbrev();

        try {
            GamesDataModel trgEvent = new GamesDataModel();

            // Counts day groups, not single days: index 1 is the second group, which may itself
            // span several dates.
            int currentInd = 0;
            for (final DataModelGsonNFL.Days gamesByDays : dataModel.getDates()) {

                // take only second days
                if (currentInd == 1) {

                    // Every day in the chosen group is emitted, so the result can hold several
                    // headers.
                    for (final DataModelGsonNFL.Date gamesByDate : gamesByDays.getDays()) {
                        // date
                        date = gamesByDate.getDate();
                        todayStr = gamesByDate.getToday();

                        //
                        // add date items
                        //
                        trgEvent = new GamesDataModel();

                        // The header marks the start of a new day; its date is the only data it
                        // carries.
                        trgEvent.setDate(date);
                        trgEvent.setIsHeader(true);

                        gamesList.add(trgEvent);

                        for (final DataModelGsonNFL.Event gamesByEvent : gamesByDate.getEvents()) {

                            // id
                            id = gamesByEvent.getId();

                            status = gamesByEvent.getStatus();

                            started = gamesByEvent.getStarted();

                            int ind = 0;
                            // Positional teams again: the first is away, any later one is home.
                            for (final DataModelGsonNFL.Team gamesByTeam : gamesByEvent.getTeams()) {
                                if (ind == 0) {
                                    awTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " +gamesByTeam.getName();
                                    awTeamScore = gamesByTeam.getScore();

                                } else {
                                    hmTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " + gamesByTeam.getName();
                                    hmTeamScore = gamesByTeam.getScore();
                                }

                                ind++;
                            }
                            trgEvent = new GamesDataModel();

                            // date
                            trgEvent.setDate(date);

                            // today
                            trgEvent.setToday(todayStr);
                            // id
                            trgEvent.setId(id);

                            // status
                            trgEvent.setStatus(status);

                            // away team
                            trgEvent.setAwayTeam(awTeamName);

                            // Is started?
                            trgEvent.setStarted(started);

                            // regular game item
                            trgEvent.setIsHeader(false);

                            // started decides score visibility per game, not per day, so one day
                            // can mix shown and blanked scores.
                            if ("true".equals(started.toLowerCase())) {
                                trgEvent.setAwayTeamScore(awTeamScore);

                            } else if ("false".equals(started.toLowerCase())) {
                                trgEvent.setAwayTeamScore("");
                            } else {
                                trgEvent.setAwayTeamScore(awTeamScore);
                            }

                            trgEvent.setHomeTeam(hmTeamName);

                            // Is started?
                            if ("true".equals(started.toLowerCase())) {
                                trgEvent.setHomeTeamScore(hmTeamScore);

                            } else if ("false".equals(started.toLowerCase())) {
                                trgEvent.setHomeTeamScore("");

                            } else {
                                trgEvent.setHomeTeamScore(hmTeamScore);
                            }

                            gamesList.add(trgEvent);
                        }
                    }
                }

                // Keeps counting through later groups without emitting anything for them.
                currentInd++;
            }
        } catch (Exception e) {

        }

        // Returns an empty list when the model has fewer than two day groups.
        return gamesList;
    }

    /**
     * Parse JSON data model object for third date and returns data list
     */
    public List<GamesDataModel> parseThirdDayGames(final DataModelGson dataModel) {

        // Same flow as parseSecondDayGames with the target index raised to 2, so only the third
        // date's games are returned.
        List<GamesDataModel> gamesList = new ArrayList<GamesDataModel>();

        // date
        String date = "";
        String todayStr = "";

        // id
        String id = "";

        // status
        String status = "";

        // started
        String started = "";

        // away team
        String awTeamName = "";
        String awTeamScore = "";

        // home team
        String hmTeamName = "";
        String hmTeamScore = "";

        CityAbbrev cityAbbrev = new CityAbbrev();

        try {
            GamesDataModel trgEvent = new GamesDataModel();

            int currentInd = 0;
            // With dates at indices 0, 1 and 2, only index 2 is read; a list of two dates gives an
            // empty result.
            for (final DataModelGson.Date gamesByDate : dataModel.getDates()) {

                // take only third date
                if (currentInd == 2) {

                    // date
                    date = gamesByDate.getDate();
                    todayStr = gamesByDate.getToday();

                    for (final DataModelGson.Event gamesByEvent : gamesByDate.getEvents()) {

                        // id
                        id = gamesByEvent.getId();

                        status = gamesByEvent.getStatus();

                        started = gamesByEvent.getStarted();

                        int ind = 0;
                        for (final DataModelGson.Team gamesByTeam : gamesByEvent.getTeams()) {

                            if (ind == 0) {
                                awTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " +gamesByTeam.getName();
                                awTeamScore = gamesByTeam.getScore();

                            } else {
                                hmTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " + gamesByTeam.getName();
                                hmTeamScore = gamesByTeam.getScore();
                            }

                            ind++;
                        }
                        trgEvent = new GamesDataModel();

                        // date
                        trgEvent.setDate(date);

                        // today
                        trgEvent.setToday(todayStr);

                        // id
                        trgEvent.setId(id);

                        // status
                        trgEvent.setStatus(status);

                        // away team
                        trgEvent.setAwayTeam(awTeamName);

                        // Is started?
                        trgEvent.setStarted(started);

                        // As in the other parsers, anything but "false" for started keeps the
                        // fetched scores.
                        if ("true".equals(started.toLowerCase())) {
                            trgEvent.setAwayTeamScore(awTeamScore);

                        } else if ("false".equals(started.toLowerCase())) {
                            trgEvent.setAwayTeamScore("");
                        } else {
                            trgEvent.setAwayTeamScore(awTeamScore);
                        }

                        trgEvent.setHomeTeam(hmTeamName);

                        // Is started?
                        if ("true".equals(started.toLowerCase())) {
                            trgEvent.setHomeTeamScore(hmTeamScore);

                        } else if ("false".equals(started.toLowerCase())) {
                            trgEvent.setHomeTeamScore("");

                        } else {
                            trgEvent.setHomeTeamScore(hmTeamScore);
                        }

                        gamesList.add(trgEvent);
                    }

                }

                // The counter advances per date so that the index-2 check picks the third entry.
                currentInd++;
            }
        } catch (Exception e) {

        }

        // No header rows here; every entry is a game row.
        return gamesList;
    }

    /**
     * Parse JSON data model object for third days and returns data list
     */
    public List<GamesDataModel> parseNflThirdDayGames(final DataModelGsonNFL dataModel) {

        // Reads the third group of days from the NFL model, each day preceded by its header row.
        List<GamesDataModel> gamesList = new ArrayList<GamesDataModel>();

        // date
        String date = "";
        String todayStr = "";

        // id
        String id = "";

        // status
        String status = "";

        // started
        String started = "";

        // away team
        String awTeamName = "";
        String awTeamScore = "";

        // home team
        String hmTeamName = "";
        String hmTeamScore = "";

        CityAbbrev cityAbbrev = new CityAbbrev();

        try {
            GamesDataModel trgEvent = new GamesDataModel();

            // Index 2 means the third day group; earlier and later groups are passed over.
            int currentInd = 0;
            for (final DataModelGsonNFL.Days gamesByDays : dataModel.getDates()) {

                // take only third days
                if (currentInd == 2) {

                    // All days inside the third group are processed in feed order.
                    for (final DataModelGsonNFL.Date gamesByDate : gamesByDays.getDays()) {
                        // date
                        date = gamesByDate.getDate();
                        todayStr = gamesByDate.getToday();

                        //
                        // add date items
                        //
                        trgEvent = new GamesDataModel();

                        // Header row: the date plus the header flag, nothing else.
                        trgEvent.setDate(date);
                        trgEvent.setIsHeader(true);

                        gamesList.add(trgEvent);

                        for (final DataModelGsonNFL.Event gamesByEvent : gamesByDate.getEvents()) {

                            // id
                            id = gamesByEvent.getId();

                            status = gamesByEvent.getStatus();

                            started = gamesByEvent.getStarted();

                            int ind = 0;
                            // First team is away, any later team overwrites home.
                            for (final DataModelGsonNFL.Team gamesByTeam : gamesByEvent.getTeams()) {
                                if (ind == 0) {
                                    awTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " +gamesByTeam.getName();
                                    awTeamScore = gamesByTeam.getScore();

                                } else {
                                    hmTeamName = cityAbbrev.GetFullName(gamesByTeam.getAbbrev().toUpperCase()) + " " + gamesByTeam.getName();
                                    hmTeamScore = gamesByTeam.getScore();
                                }

                                ind++;
                            }
                            trgEvent = new GamesDataModel();

                            // date
                            trgEvent.setDate(date);

                            // today
                            trgEvent.setToday(todayStr);
                            // id
                            trgEvent.setId(id);

                            // status
                            trgEvent.setStatus(status);

                            // away team
                            trgEvent.setAwayTeam(awTeamName);

                            // Is started?
                            trgEvent.setStarted(started);

                            // regular game item
                            trgEvent.setIsHeader(false);

                            // Scores are blanked only for "false"; other values keep them.
                            if ("true".equals(started.toLowerCase())) {
                                trgEvent.setAwayTeamScore(awTeamScore);

                            } else if ("false".equals(started.toLowerCase())) {
                                trgEvent.setAwayTeamScore("");
                            } else {
                                trgEvent.setAwayTeamScore(awTeamScore);
                            }

                            trgEvent.setHomeTeam(hmTeamName);

                            // Is started?
                            if ("true".equals(started.toLowerCase())) {
                                trgEvent.setHomeTeamScore(hmTeamScore);

                            } else if ("false".equals(started.toLowerCase())) {
                                trgEvent.setHomeTeamScore("");

                            } else {
                                trgEvent.setHomeTeamScore(hmTeamScore);
                            }

                            gamesList.add(trgEvent);
                        }
                    }
                }

                // The counter keeps moving so groups after the third are skipped.
                currentInd++;
            }
        } catch (Exception e) {

        }

        // Returns an empty list if there are fewer than three day groups or the model fails before
        // the first row.
        return gamesList;
    }

}
