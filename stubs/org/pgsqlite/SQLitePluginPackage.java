package org.pgsqlite;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-sqlite-storage package: it registers nothing here.
 */
public class SQLitePluginPackage extends EmptyReactPackage {
}
