/*
 * Loads camera ids to block from a fixed absolute file once, at construction, and answers whether
 * an id is blocked. Ids are stored as strings, so a lookup turns the long id into its decimal
 * text. If the file is missing, a message is printed and the set stays empty.
 */
package com.oblaza.android.cameras.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

class IdsToBlock {

    private final Set<String> blockedIds = new HashSet<>();

    public IdsToBlock() {
        loadFromFile();
    }

    private void loadFromFile() {
        final File problematicIdsFile = new File("/fs/build/development/apps/alldatatemplates/cameras/camerasproblematic/problematicids.txt");
        try (Scanner scanner = new Scanner(problematicIdsFile)) {
            final List<String> list = new ArrayList<>();
            // reads lines while the next token is numeric
            while (scanner.hasNextDouble()) {
                final String line = scanner.nextLine();
                list.add(line);
            }
            Collections.sort(list);
            for (String id : list) {
                add(id);
            }
        } catch (FileNotFoundException e) {
            System.out.println("File not found: /fs/build/development/apps/alldatatemplates/cameras/camerasproblematic/problematicids.txt");
        }
    }

    private void add(String... ids) {
        Collections.addAll(blockedIds, ids);
    }

    /**
     * Example: 42 becomes "42" and matches only a line that is exactly "42".
     */
    public final boolean isInvalid(long cameraId) {
        String key = "" + cameraId;
        return blockedIds.contains(key);
    }

    /**
     * Sorted as strings, so "100" comes before "99".
     */
    public final List<String> getIds() {
        final List<String> result = new ArrayList<>(blockedIds);
        Collections.sort(result);
        return result;
    }
}
