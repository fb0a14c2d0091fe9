package app.catalog2

enum class SortOrder { DEFAULT, A_TO_Z, Z_TO_A, NEW_ON_TOP }
