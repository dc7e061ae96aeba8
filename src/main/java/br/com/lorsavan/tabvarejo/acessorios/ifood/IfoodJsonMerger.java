/*
 * Merges JSON files in the IfoodJson folder into one file named after today's date. The folder
 * path is relative, so it is resolved against the process working directory.
 * mergeAndCleanIfoodFiles first deletes older dated files, then loads today's file as the starting
 * array. It then appends the contents of every PDV.json file, deleting each file it read, and
 * rewrites today's file with the whole array. readFileToString supplies the text for both kinds of
 * file, and no instance state is kept.
 */
package br.com.lorsavan.tabvarejo.acessorios.ifood;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IfoodJsonMerger {

    private static final String FOLDER_PATH = "IfoodJson";

    /**
     * Returns early without writing anything when the folder is missing, when today's file cannot
     * be parsed, or when no PDV file is present.
     */
    public static void mergeAndCleanIfoodFiles() {
        File folder = new File(FOLDER_PATH);
        if (!folder.exists() || !folder.isDirectory()) {
            System.out.println("Folder not found: " + folder.getAbsolutePath());
            return;
        }

        // 1) Build the “YYMMDD” string for today
        String today = new SimpleDateFormat("yyMMdd").format(new Date());

        // 2) Delete any XXXXXXIfood.json files that do NOT start with today
        File targetFile = new File(folder, today + "Ifood.json");

        // Any file whose name begins with today's yyMMdd prefix is kept, so repeated runs on the
        // same day keep adding to the same target file.
        File[] oldFiles = folder.listFiles((dir, name) ->
                name.endsWith("Ifood.json") && !name.startsWith(today));
        // listFiles returns null on an I/O error, in which case nothing is deleted.
        if (oldFiles != null) {
            for (File old : oldFiles) {
                if (old.delete()) {
                    System.out.println("Deleted old file: " + old.getName());
                }
            }
        }

        // 3) Initialize mainArray from YYMMDDIfood.json if it exists, else start empty
        JSONArray mainArray = new JSONArray();
        // If today's file exists but cannot be read or parsed, the run stops before any PDV file
        // is touched, so those files stay on disk for a later run.
        if (targetFile.exists()) {
            try {
                String jsonText = readFileToString(targetFile);
                mainArray = new JSONArray(new JSONTokener(jsonText));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // 4) List all PDV.json files
        File[] pdvFiles = folder.listFiles((dir, name) -> name.endsWith("PDV.json"));
        // With no PDV input the existing target file is left unchanged rather than rewritten.
        if (pdvFiles == null || pdvFiles.length == 0) {
            System.out.println("No PDV files found.");
            return;
        }

        for (File pdvFile : pdvFiles) {
            // A read or parse error skips the delete below, leaving that file in the folder, and
            // the loop goes on with the next file.
            try {
                String jsonText = readFileToString(pdvFile);
                // nextValue inspects the top-level value. Only an array or an object adds data;
                // any other top-level value adds nothing, but the file is still deleted.
                Object parsed = new JSONTokener(jsonText).nextValue();
                if (parsed instanceof JSONArray) {
                    JSONArray arr = (JSONArray) parsed;
                    for (int i = 0; i < arr.length(); i++) {
                        // getJSONObject throws when an element is not an object, which sends
                        // control to the catch below.
                        mainArray.put(arr.getJSONObject(i));
                    }
                } else if (parsed instanceof JSONObject) {
                    mainArray.put((JSONObject) parsed);
                }
                // 5) Delete the PDV file after reading
                if (pdvFile.delete()) {
                    System.out.println("Deleted PDV file: " + pdvFile.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 6) Write the merged array into YYMMDDIfood.json
        try (FileWriter writer = new FileWriter(targetFile)) {
            writer.write(mainArray.toString(2)); // pretty print with 2-space indent
            System.out.println("Merged JSON written to: " + targetFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Helper to read a file into a String
    private static String readFileToString(File file) throws IOException {
        // readLine strips line terminators and the lines are joined with no separator; for JSON
        // text this only removes insignificant whitespace.
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        }
        return sb.toString();
    }
}
