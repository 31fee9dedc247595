// Stand-in bank server: the dispatch table. Each area keeps its operations in its own file
// (one line per operation: path under the API path -> handler) and adds one line here.
package standin.bank

val operations: List<List<Pair<String, Handler>>> = listOf(
    StartOperations.table,
    LoginOperations.table,
    LoginXOperations.table,
    CardsOperations.table,
    AccountsOperations.table,
    PaymentsOperations.table,
    PfmOperations.table,
    InflowsOperations.table,
    ProfileOperations.table,
    TallaVanOperations.table,
    ProductsOperations.table,
)
