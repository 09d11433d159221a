/*
 * Subclasses supply a folder's files and the action for a tap. onCreate builds a plain ListView of
 * their names, sorted newest first, and hands the tapped File to open.
 */
package com.evvelix.pubviewerandconverter.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * Lists the files of one folder by name, newest first; tapping one opens it.
 */
abstract class FileListActivity : AppCompatActivity() {
    abstract fun listFiles(): Array<File>?

    abstract fun open(file: File)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null listing, such as for a folder that does not exist, becomes an empty list.
        val files = listFiles().orEmpty().sortedByDescending { it.lastModified() }
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, files.map { it.name })
        // The position indexes files directly because the adapter was built from the same sorted
        // list.
        list.setOnItemClickListener { _, _, position, _ -> open(files[position]) }
        setContentView(list)
    }
}
