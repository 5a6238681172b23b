package app.flows

import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse

/** A request block for the request helper (`RequestFlows.request`): called with the API and whether the cached answer is asked for. */
interface BooleanCF<A, R> : suspend (A, Boolean) -> BaseResponse<R>
