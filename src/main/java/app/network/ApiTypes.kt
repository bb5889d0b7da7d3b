package app.network

/**
 * The names some Kotlin callbacks give Retrofit's call and response: the same Retrofit types,
 * so those callbacks override ApiErrorHandler's onResponse and onApiSuccess directly.
 */
typealias ApiCall<T> = retrofit2.Call<T>

typealias ApiResponse<T> = retrofit2.Response<T>
