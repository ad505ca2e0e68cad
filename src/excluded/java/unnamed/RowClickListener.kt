// Left out of the build: RowClickListener's variants 1 and 4. Nothing constructs them, and the
// types they read (RouteGroupViewHolder, RouteGroupAdapter, RouteGroup, RoutePair, RouteViewHolder,
// RouteAdapter, Route) are in no file and no served library.
            1 -> {
                val holder = holder as RouteGroupViewHolder
                val adapter = adapter as RouteGroupAdapter
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.bindingAdapterPosition
                    val group = adapter.groups[position] as RouteGroup
                    // Only the group's first pair is used, so a group must hold at least one pair.
                    // showFirst picks which side is reported.
                    val item = if (adapter.showFirst) (group.pairs[0] as RoutePair).first else (group.pairs[0] as RoutePair).second
                    adapter.listener.onRouteSelected(item)
                }
            }
            4 -> {
                val holder = holder as RouteViewHolder
                val adapter = adapter as RouteAdapter
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.bindingAdapterPosition
                    val item = adapter.routes[position] as Route
                    adapter.listener.onRouteSelected(item)
                }
            }
