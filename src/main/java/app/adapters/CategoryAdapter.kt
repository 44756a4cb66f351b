/*
 * Shows category rows in a RecyclerView. Each row is inflated from one item layout and filled with
 * the category's name, its count and a round text badge. Clicking a row hands the matching
 * category to the listener passed in at construction.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralevik.adultjokes.R
import com.bralevik.adultjokes.model.CategoryResponse
import com.bralevik.adultjokes.textdrawable.ColorGenerator
import com.bralevik.adultjokes.textdrawable.TextDrawable

class CategoryAdapter(
    private var categories: ArrayList<CategoryResponse.CategoryData>,
    private var clickListener: CategoryClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The count comes straight from the list, which binding and click handling also index by
     * position.
     */
    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categories[position]
        (holder as CategoryViewHolder).bind(category, position, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.techno_category_item, parent, false)
        return CategoryViewHolder(view)
    }

    internal inner class CategoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(
            category: CategoryResponse.CategoryData,
            position: Int,
            clickListener: CategoryClickListener
        ) {
            itemView.findViewById<TextView>(R.id.txtCategoryName)!!.text = category.categoryName
            itemView.findViewById<TextView>(R.id.txtCategoryCount)!!.text = category.categoryCount
            val drawable = TextDrawable.builder()
                .buildRound(category.categorySortName, ColorGenerator.MATERIAL.randomColor)
            itemView.findViewById<ImageView>(R.id.imgNameView)!!.setImageDrawable(drawable)
            // The position is kept in the tag and read back when the item is clicked
            itemView.tag = position
            // The list is read when the click happens, using the tag, so a row bound at position 3
            // reports categories[3].
            itemView.setOnClickListener { view ->
                clickListener.onCategoryClick(categories[view.tag as Int])
            }

        }

    }

    interface CategoryClickListener {
        fun onCategoryClick(categoryData: CategoryResponse.CategoryData)
    }
}
