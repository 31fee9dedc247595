package sections

import androidx.recyclerview.widget.RecyclerView
import binding.ProductSectionItemBinding

/** Holds a section title row of a product details list. */
class ProductSectionViewHolder(val binding: ProductSectionItemBinding) : RecyclerView.ViewHolder(binding.root)
