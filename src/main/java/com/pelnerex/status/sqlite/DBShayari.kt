/*
 * Names the SQLite table and the column names that the shayari database helper uses for its
 * schema, inserts and reads.
 */
package com.pelnerex.status.sqlite

import android.provider.BaseColumns

object DBShayari {

    class ShayariEntry : BaseColumns {
        companion object {
            val TABLE_NAME = "latest_shayari"
            val COLUMN_CAT_ID = "categoryid"
            val COLUMN_CAT_NAME = "categoryname"
            val COLUMN_SHAYARI_ID = "shayari_id"
            val COLUMN_SHAYARI = "shayari_text"
            val COLUMN_LIKE = "shayari_like"
        }

    }

}
